/*
 * Asks the frame gateway to equip a frame and returns the gateway response unchanged. When that
 * response reports success and carries a message image, it first hands the image to the user
 * frame-update use case.
 */
package team.uptech.strimmerz.domain.frames

import io.reactivex.Single

import team.uptech.strimmerz.data.api.model.response.DeeplinkExecutionResponse
import team.uptech.strimmerz.domain.user.GetUserFrameUpdatesUseCase

class EquipFrameUseCase(private val avatarFramesGatewayInterface: FrameDetailsGatewayInterface,
                        private val frameUpdatesUseCase: GetUserFrameUpdatesUseCase) {

    fun equipFrame(frameId: String): Single<DeeplinkExecutionResponse> {
        return avatarFramesGatewayInterface.equipFrame(frameId)
                .doOnSuccess {
                    // Failed responses, and responses without a message image, skip the update,
                    // which runs only after the caller subscribes and the call succeeds.
                    if (it.success) {
                        it.msg?.image?.let {
                            frameUpdatesUseCase.updateFrameData(it)
                        }
                    }
                }
    }
}
