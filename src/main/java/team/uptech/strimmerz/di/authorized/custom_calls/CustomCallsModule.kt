/*
 * Provides the custom-call chain for the authorized scope. A Retrofit-built API and the injected
 * SocketConnectionHolder feed CustomCallsGateway, which backs CustomCallUseCase. All three
 * bindings are @AuthorizedScope, so there is one instance of each per component.
 */
package team.uptech.strimmerz.di.authorized.custom_calls

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

import team.uptech.strimmerz.data.CustomCallsGateway
import team.uptech.strimmerz.data.api.CustomCallsAPI
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallsGatewayInterface

@Module
class CustomCallsModule {
    @AuthorizedScope
    @Provides
    fun provideCustomCallsAPI(retrofit: Retrofit): CustomCallsAPI {
        return retrofit.create(CustomCallsAPI::class.java)
    }

    @AuthorizedScope
    @Provides
    fun provideCustomCallsGateway(socketConnectionHolder: SocketConnectionHolder, api: CustomCallsAPI): CustomCallsGatewayInterface {
        // A new Gson is created here, but scoping runs this provider once per component, so the
        // gateway keeps that single Gson instance.
        return  CustomCallsGateway(socketConnectionHolder, api, Gson())
    }

    @AuthorizedScope
    @Provides
    fun provideCustomCallUseCase(gateway: CustomCallsGatewayInterface): CustomCallUseCase {
        return CustomCallUseCase(gateway)
    }
}
