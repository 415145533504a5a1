/*
 * Fetches, equips and purchases avatar frames through the frames API, with every call subscribed
 * on the IO scheduler. Frame details are mapped from the raw response into the domain model. Equip
 * and purchase responses pass through unchanged for the caller to inspect.
 */
package team.uptech.strimmerz.di.authorized.frames

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import team.uptech.strimmerz.data.api.FramesAPI
import team.uptech.strimmerz.data.api.model.request.FrameDetailsPayload
import team.uptech.strimmerz.data.api.model.request.FrameDetailsRequest
import team.uptech.strimmerz.data.api.model.response.DeeplinkExecutionResponse
import team.uptech.strimmerz.domain.frames.FrameDetails
import team.uptech.strimmerz.domain.frames.FrameDetailsGatewayInterface

class FrameDetailsGateway(private val api: FramesAPI) :
    FrameDetailsGatewayInterface {
    override fun getFrameDetails(frameId: String): Single<FrameDetails> {
        return api.getFrameDetails(FrameDetailsRequest(FrameDetailsPayload(frameId)))
            .subscribeOn(Schedulers.io())
            .flatMap {
                // A response with success false becomes an error with a generic message, so the
                // server's own status is not passed on.
                if (it.success) {
                    // Only the exact status "locked" yields Locked, built from the unlock text and
                    // asset; any other value, including a missing one, yields Unlocked and leaves
                    // unlock unread.
                    val status = it.status
                    Single.just(
                        FrameDetails(
                            it.name,
                            it.asset,
                            it.title,
                            it.description,
                            if (status == "locked") FrameDetails.FrameStatus.Locked(
                                it.unlock.text,
                                it.unlock.asset
                            ) else FrameDetails.FrameStatus.Unlocked,
                        )
                    )
                } else Single.error(Exception("Failed to fetch frame details"))
            }
    }

    override fun equipFrame(frameId: String): Single<DeeplinkExecutionResponse> {
        return api.equipAvatarFrame(frameId)
            .subscribeOn(Schedulers.io())
    }

    override fun purchaseFrame(frameId: String): Single<DeeplinkExecutionResponse> {
        return api.purchaseAvatarFrame(frameId)
            .subscribeOn(Schedulers.io())
    }

}
