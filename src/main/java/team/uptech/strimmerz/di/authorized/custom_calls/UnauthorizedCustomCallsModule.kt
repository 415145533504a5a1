/*
 * Mirrors CustomCallsModule for the unauthorized scope, building the same API, gateway and use
 * case chain so that an unauthorized component gets its own instances.
 */
package team.uptech.strimmerz.di.authorized.custom_calls

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

import team.uptech.strimmerz.data.CustomCallsGateway
import team.uptech.strimmerz.data.api.CustomCallsAPI
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.di.unauthorized.UnauthorizedScope
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallsGatewayInterface

@Module
class UnauthorizedCustomCallsModule {
    /**
     * This module binds the same types as CustomCallsModule, so Dagger reports duplicate bindings
     * if both are installed in one component.
     */
    @UnauthorizedScope
    @Provides
    fun provideCustomCallsAPI(retrofit: Retrofit): CustomCallsAPI {
        return retrofit.create(CustomCallsAPI::class.java)
    }

    @UnauthorizedScope
    @Provides
    fun provideCustomCallsGateway(socketConnectionHolder: SocketConnectionHolder, api: CustomCallsAPI): CustomCallsGatewayInterface {
        // The socket holder and Retrofit come from whichever component installs this module, so
        // this gateway is separate from the authorized-scope one.
        return  CustomCallsGateway(socketConnectionHolder, api, Gson())
    }

    @UnauthorizedScope
    @Provides
    fun provideCustomCallUseCase(gateway: CustomCallsGatewayInterface): CustomCallUseCase {
        return CustomCallUseCase(gateway)
    }
}
