/*
 * Wires the credentials chain: a Context-backed preferences store and a device info provider feed
 * a UserCredentialsGateway, which in turn backs GetUserCredentialsUseCase. Each provider returns
 * an interface type while building a concrete class, so consumers depend only on the interfaces.
 * All four providers are singletons, so the use case and any other consumer share one gateway and
 * one storage instance per component.
 */
package team.uptech.strimmerz.di.general.credentials

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import team.uptech.strimmerz.data.DeviceInfoProvider
import team.uptech.strimmerz.data.DeviceInfoProviderInterface
import team.uptech.strimmerz.data.UserCredentialsGateway
import team.uptech.strimmerz.data.local.LocalCredentialsStorageInterface
import team.uptech.strimmerz.data.local.StrimmerzPreferences
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase

@Module
class CredentialsModule {

    @Singleton
    @Provides
    fun provideUserCredentialsGateway(
        localStorage: LocalCredentialsStorageInterface,
        deviceInfoProvider: DeviceInfoProviderInterface
    ): UserCredentialsGatewayInterface {
        return UserCredentialsGateway(localStorage, deviceInfoProvider)
    }

    /**
     * The storage and the device info provider both need a Context that this module does not bind
     * itself; the graph must supply one, for example from ContextModule.
     */
    @Singleton
    @Provides
    fun provideLocalPreferencesStorage(context: Context): LocalCredentialsStorageInterface {
        return StrimmerzPreferences(context)
    }

    @Singleton
    @Provides
    fun provideDeviceInfoProvider(context: Context): DeviceInfoProviderInterface {
        return DeviceInfoProvider(context)
    }

    @Singleton
    @Provides
    fun provideGetUserCredentialsUseCase(userCredentialsGateway: UserCredentialsGatewayInterface): GetUserCredentialsUseCase {
        return GetUserCredentialsUseCase(userCredentialsGateway)
    }
}
