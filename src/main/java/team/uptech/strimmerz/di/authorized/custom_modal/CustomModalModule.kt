/*
 * Connects custom modals to the socket layer: CustomModalGateway is built on
 * SocketConnectionHolder, and CustomModalUseCase consumes that gateway, with one of each per
 * authorized component.
 */
package team.uptech.strimmerz.di.authorized.custom_modal

import dagger.Module
import dagger.Provides

import team.uptech.strimmerz.data.custom_modal.CustomModalGateway
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.domain.custom_modal.CustomModalGatewayInterface
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase

@Module
class CustomModalModule {
    @AuthorizedScope
    @Provides
    fun provideCustomModalGateway(socketConnectionHolder: SocketConnectionHolder): CustomModalGatewayInterface {
        return CustomModalGateway(socketConnectionHolder)
    }

    /**
     * The parameter is the interface, so Dagger fills it from the gateway provider above.
     */
    @AuthorizedScope
    @Provides
    fun provideCustomModalUseCase(gateway: CustomModalGatewayInterface): CustomModalUseCase {
        return CustomModalUseCase(gateway)
    }
}
