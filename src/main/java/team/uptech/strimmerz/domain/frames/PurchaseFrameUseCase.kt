/*
 * Buys a frame through the frame gateway and returns the gateway response unchanged. When the
 * purchase succeeds and the response includes a message image, it first hands that image to the
 * frame-update use case.
 */
package team.uptech.strimmerz.domain.frames

import io.reactivex.Single

import team.uptech.strimmerz.data.api.model.response.DeeplinkExecutionResponse
import team.uptech.strimmerz.domain.user.GetUserFrameUpdatesUseCase

class PurchaseFrameUseCase(
    private val avatarFramesGatewayInterface: FrameDetailsGatewayInterface,
    private val frameUpdatesUseCase: GetUserFrameUpdatesUseCase
) {

    fun puchaseAvatarFrame(
        frameId: String
    ): Single<DeeplinkExecutionResponse> {
        return avatarFramesGatewayInterface.purchaseFrame(
            frameId
        ).doOnSuccess {
            // Because this runs inside doOnSuccess, the update happens only after the caller
            // subscribes and the gateway call completes without error.
            if (it.success) {
                it.msg?.image?.let {
                    frameUpdatesUseCase.updateFrameData(it)
                }
            }
        }
    }

}
