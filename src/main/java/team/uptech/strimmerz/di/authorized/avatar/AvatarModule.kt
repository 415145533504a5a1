/*
 * Wires the avatar and frame purchase and equip use cases into Dagger's authorized scope. Each use
 * case receives a gateway interface together with the matching user updates use case: avatar use
 * cases take GetUserAvatarUpdatesUseCase, and frame use cases take GetUserFrameUpdatesUseCase. The
 * avatar gateway is built from the avatar API plus the user gateway, while the frame gateway needs
 * only the frames API. Every binding is @AuthorizedScope, so the purchase and equip use cases
 * share one gateway instance per component.
 */
package team.uptech.strimmerz.di.authorized.avatar

import dagger.Module
import dagger.Provides

import team.uptech.strimmerz.data.AvatarGateway
import team.uptech.strimmerz.data.api.AvatarAPI
import team.uptech.strimmerz.data.api.FramesAPI
import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.di.authorized.frames.FrameDetailsGateway
import team.uptech.strimmerz.domain.avatar.AvatarGatewayInterface
import team.uptech.strimmerz.domain.avatar.EquipAvatarUseCase
import team.uptech.strimmerz.domain.avatar.PurchaseAvatarUseCase
import team.uptech.strimmerz.domain.frames.EquipFrameUseCase
import team.uptech.strimmerz.domain.frames.FrameDetailsGatewayInterface
import team.uptech.strimmerz.domain.frames.PurchaseFrameUseCase
import team.uptech.strimmerz.domain.user.GetUserAvatarUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserFrameUpdatesUseCase
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface

@Module
class AvatarModule {
    @Provides
    @AuthorizedScope
    fun providePurchaseAvatarUseCase(avatarGatewayInterface: AvatarGatewayInterface, avatarUpdatesUseCase: GetUserAvatarUpdatesUseCase): PurchaseAvatarUseCase {
        return PurchaseAvatarUseCase(avatarGatewayInterface, avatarUpdatesUseCase)
    }

    @Provides
    @AuthorizedScope
    fun provideEquipAvatarUseCase(avatarGatewayInterface: AvatarGatewayInterface, avatarUpdatesUseCase: GetUserAvatarUpdatesUseCase): EquipAvatarUseCase {
        return EquipAvatarUseCase(avatarGatewayInterface, avatarUpdatesUseCase)
    }

    /**
     * Binds the interface to the concrete AvatarGateway, so both avatar use cases above depend
     * only on AvatarGatewayInterface and receive the same scoped instance.
     */
    @Provides
    @AuthorizedScope
    fun provideAvatarGateway(avatarAPI: AvatarAPI, userGatewayInterface: UserGatewayInterface): AvatarGatewayInterface {
        return AvatarGateway(avatarAPI, userGatewayInterface)
    }

    @AuthorizedScope
    @Provides
    fun providePurchaseFrameUseCase(
        framesGateway: FrameDetailsGatewayInterface,
        frameUpdatesUseCase: GetUserFrameUpdatesUseCase
    ): PurchaseFrameUseCase {
        return PurchaseFrameUseCase(framesGateway, frameUpdatesUseCase)
    }

    /**
     * This one scoped frame gateway is passed both to providePurchaseFrameUseCase and to
     * provideEquipFrameUseCase within an authorized component.
     */
    @AuthorizedScope
    @Provides
    fun provideFrameDetailsGateway(framesAPI: FramesAPI): FrameDetailsGatewayInterface {
        return FrameDetailsGateway(framesAPI)
    }

    @AuthorizedScope
    @Provides
    fun provideEquipFrameUseCase(
        framesGateway: FrameDetailsGatewayInterface,
        frameUpdatesUseCase: GetUserFrameUpdatesUseCase
    ): EquipFrameUseCase {
        return EquipFrameUseCase(framesGateway, frameUpdatesUseCase)
    }
}
