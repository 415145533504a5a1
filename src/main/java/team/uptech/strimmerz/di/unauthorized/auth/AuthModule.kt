/*
 * Dagger module for the unauthorized scope that builds the auth gateway and LoginUseCase and hands
 * out the callback given to its constructor. Every provider is marked @UnauthorizedScope, so a
 * component of that scope reuses one instance of each. LoginUseCase gets the AuthGatewayInterface
 * made by provideAuthGateway, while the API, device info, named versionCode, credentials and
 * session gateways come from other bindings in the graph.
 */
package team.uptech.strimmerz.di.unauthorized.auth

import dagger.Module
import dagger.Provides

import javax.inject.Named

import team.uptech.strimmerz.data.DeviceInfoProviderInterface
import team.uptech.strimmerz.data.api.UnauthorizedAPI
import team.uptech.strimmerz.di.unauthorized.UnauthorizedScope
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.auth.usecase.LoginUseCase
import team.uptech.strimmerz.domain.session.SessionGatewayInterface
import team.uptech.strimmerz.domain.user.model.User

/**
 * The callback is fixed when the module is constructed, and it is the only state the module holds.
 */
@Module
class AuthModule(private val authorizedCallback: (String, User) -> Unit) {

    @Provides
    @UnauthorizedScope
    fun provideAuthGateway(
        api: UnauthorizedAPI,
        deviceInfoProvider: DeviceInfoProviderInterface,
        @Named("versionCode") versionCode: Int,
        userCredentialsGateway: UserCredentialsGatewayInterface
    ): AuthGatewayInterface = AuthGateway(api, deviceInfoProvider, versionCode, userCredentialsGateway)

    @Provides
    @UnauthorizedScope
    @Named("authorizedCallback")
    fun provideAuthorizedCallback(): (String, User) -> Unit = authorizedCallback

    /**
     * The return type is inferred as LoginUseCase, and that is the type Dagger binds.
     */
    @Provides
    @UnauthorizedScope
    fun provideLoginUseCase(
        authGateway: AuthGatewayInterface,
        userCredentialsGateway: UserCredentialsGatewayInterface,
        sessionGateway: SessionGatewayInterface
    ) = LoginUseCase(
        authGateway,
        userCredentialsGateway,
        sessionGateway
    )
}
