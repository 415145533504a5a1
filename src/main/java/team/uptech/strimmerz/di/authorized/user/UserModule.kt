/*
 * Supplies the Dagger bindings for an authorized session, built around the one User object handed
 * to the module when it is created. The user gateway combines that user with the user API and the
 * socket holder. Because the gateway is cached in AuthorizedScope, every user use case here
 * receives the same gateway instance. The balance use case also needs the credentials gateway, and
 * the user itself is exposed under the authorizedUser name.
 */
package team.uptech.strimmerz.di.authorized.user

import dagger.Module
import dagger.Provides

import javax.inject.Named

import team.uptech.strimmerz.data.UserGateway
import team.uptech.strimmerz.data.api.InboxAPI
import team.uptech.strimmerz.data.api.UserAPI
import team.uptech.strimmerz.data.inbox.InboxGateway
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.inbox.InboxGatewayInterface
import team.uptech.strimmerz.domain.user.GetUserAvatarUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserFrameUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.domain.user.model.User

@Module
class UserModule(val user: User) {

    @Provides
    @AuthorizedScope
    fun provideUserGateway(userAPI: UserAPI, socketConnectionHolder: SocketConnectionHolder): UserGatewayInterface =
            UserGateway(userAPI, user, socketConnectionHolder)

    @Provides
    @AuthorizedScope
    fun provideGetUserUseCase(userGateway: UserGatewayInterface): GetUserUseCase =
            GetUserUseCase(userGateway)

    @Provides
    @AuthorizedScope
    fun provideGetUserBalanceUpdatesUseCase(userGateway: UserGatewayInterface, userCredentialsGateway: UserCredentialsGatewayInterface): GetUserBalanceUpdatesUseCase =
            GetUserBalanceUpdatesUseCase(userGateway, userCredentialsGateway)

    @Provides
    @AuthorizedScope
    fun provideGetUserAvatarUpdatesUseCase(userGateway: UserGatewayInterface): GetUserAvatarUpdatesUseCase =
        GetUserAvatarUpdatesUseCase(userGateway)

    @Provides
    @AuthorizedScope
    fun provideGetUserFrameUpdatesUseCase(userGateway: UserGatewayInterface): GetUserFrameUpdatesUseCase =
            GetUserFrameUpdatesUseCase(userGateway)

    @Provides
    @AuthorizedScope
    @Named("authorizedUser")
    fun provideUser(): User =
            user

    /**
     * The inbox gateway depends only on the inbox API, not on the user or the socket holder.
     */
    @Provides
    @AuthorizedScope
    fun provideInboxGateway(inboxAPI: InboxAPI): InboxGatewayInterface =
            InboxGateway(inboxAPI)
}
