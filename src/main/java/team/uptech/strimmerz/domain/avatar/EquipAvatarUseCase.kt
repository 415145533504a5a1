/*
 * Equips an avatar through the gateway. When the response reports success and carries an image, it
 * hands that image to the user avatar updates use case.
 */
package team.uptech.strimmerz.domain.avatar

import io.reactivex.Single
import team.uptech.strimmerz.data.api.model.response.DeeplinkExecutionResponse
import team.uptech.strimmerz.domain.user.GetUserAvatarUpdatesUseCase

class EquipAvatarUseCase(
    private val avatarGatewayInterface: AvatarGatewayInterface,
    private val avatarUpdatesUseCase: GetUserAvatarUpdatesUseCase
) {

    fun equipAvatar(avatarId: String): Single<DeeplinkExecutionResponse> = avatarGatewayInterface.equipAvatar(avatarId)
        .doOnSuccess { response->
            if (response.success){
                // A successful response may lack msg or image. In that case nothing is pushed, and
                // the response still reaches the caller unchanged.
                val image = response.msg?.image
                if (image != null){
                    avatarUpdatesUseCase.updateAvatarData(image)
                }
            }
        }

}
