/*
 * Builds the executor that carries out network deeplinks. It receives the socket holder, the
 * deeplink storage, the game gateway, the custom-call use case, and the purchase and equip use
 * cases for avatars and frames. Dagger resolves all eight dependencies from other modules, and
 * this module creates only the executor. The executor is cached per AuthorizedScope, while the
 * storage it receives is bound as Singleton.
 */
package team.uptech.strimmerz.di.deeplink

import dagger.Module
import dagger.Provides

import team.uptech.strimmerz.data.NetworkDeeplinkExecutor
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.domain.avatar.EquipAvatarUseCase
import team.uptech.strimmerz.domain.avatar.PurchaseAvatarUseCase
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase
import team.uptech.strimmerz.domain.frames.EquipFrameUseCase
import team.uptech.strimmerz.domain.frames.PurchaseFrameUseCase
import team.uptech.strimmerz.domain.game.GameGatewayInterface

@Module
class NetworkDeeplinkModule {
    @Provides
    @AuthorizedScope
    fun provideNetworkDeeplinkExecutor(socketConnectionHolder: SocketConnectionHolder,
                                                deeplinkStorageInterface: DeeplinkStorageInterface,
                                                gameGatewayInterface: GameGatewayInterface,
                                                customCallUseCase: CustomCallUseCase,
                                                purchaseAvatarUseCase: PurchaseAvatarUseCase,
                                                equipAvatarUseCase: EquipAvatarUseCase,
                                                purchaseFrameUseCase: PurchaseFrameUseCase,
                                                equipFrameUseCase: EquipFrameUseCase): NetworkDeeplinkExecutorInterface {
        // Arguments are positional and must follow the constructor's order: purchase comes before
        // equip for avatars, and the same holds for frames.
        return NetworkDeeplinkExecutor(socketConnectionHolder, deeplinkStorageInterface, gameGatewayInterface, customCallUseCase, purchaseAvatarUseCase, equipAvatarUseCase, purchaseFrameUseCase, equipFrameUseCase)
    }
}
