/*
 * Wires logout for the authorized graph. Retrofit builds the logout API, the gateway wraps it, and
 * the use case combines that gateway with the credentials, user and game gateways. The callback
 * passed to the module's constructor is republished as a named binding so other modules can inject
 * it.
 */
package team.uptech.strimmerz.di.authorized.logout

import dagger.Module
import dagger.Provides

import javax.inject.Named

import retrofit2.Retrofit

import team.uptech.strimmerz.data.api.LogoutAPI
import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.domain.auth.gateways.LogoutGatewayInterface
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface

@Module
class LogoutModule(private val unauthorizedCallback: () -> Unit) {
    @Provides
    @AuthorizedScope
    fun provideLogoutAPI(retrofit: Retrofit): LogoutAPI {
        return retrofit.create(LogoutAPI::class.java)
    }

    @Provides
    @AuthorizedScope
    fun provideLogoutGateway(api: LogoutAPI): LogoutGatewayInterface {
        return LogoutGateway(api)
    }

    /**
     * Consumers such as the logout deeplink executor must request the "unauthorizedCallback" name,
     * because an unqualified function binding would not match.
     */
    @Provides
    @Named("unauthorizedCallback")
    @AuthorizedScope
    fun provideLogoutCallback(): () -> Unit {
        return unauthorizedCallback
    }

    @Provides
    @AuthorizedScope
    fun provideLogoutUseCase(
        userCredentialsGatewayInterface: UserCredentialsGatewayInterface,
        logoutGatewayInterface: LogoutGatewayInterface,
        userGatewayInterface: UserGatewayInterface,
        gameGateway: GameGatewayInterface
    ): LogoutUseCase {
        return LogoutUseCase(userCredentialsGatewayInterface, logoutGatewayInterface, userGatewayInterface, gameGateway)
    }
}
