/*
 * Declares per-frame calls keyed by frame id (fetch details, purchase and equip), each answering
 * once through a Single.
 */
package team.uptech.strimmerz.domain.frames

import io.reactivex.Single

import team.uptech.strimmerz.data.api.model.response.DeeplinkExecutionResponse

interface FrameDetailsGatewayInterface {
    fun getFrameDetails(frameId: String): Single<FrameDetails>
    fun purchaseFrame(frameId: String): Single<DeeplinkExecutionResponse>
    fun equipFrame(frameId: String): Single<DeeplinkExecutionResponse>
}
