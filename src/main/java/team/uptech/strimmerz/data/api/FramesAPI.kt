/*
 * Retrofit calls for avatar frames: list them, buy or equip one by id, and fetch the details of a
 * frame. Buy and equip pass the id as a query parameter and return a deeplink execution response,
 * while the details request goes out as a POST body.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import team.uptech.strimmerz.data.api.model.request.FrameDetailsRequest
import team.uptech.strimmerz.data.api.model.response.AvatarFramesResponse
import team.uptech.strimmerz.data.api.model.response.DeeplinkExecutionResponse
import team.uptech.strimmerz.data.api.model.response.FrameDetailsResponse

interface FramesAPI {
    @GET("avatarFrames")
    fun getAvatarFrames(): Single<AvatarFramesResponse>

    @GET("purchaseAvatarFrame")
    fun purchaseAvatarFrame(@Query("id") frameId: String): Single<DeeplinkExecutionResponse>

    @GET("equipAvatarFrame")
    fun equipAvatarFrame(@Query("id") frameId: String): Single<DeeplinkExecutionResponse>

    @POST("avatarFrameDetails")
    fun getFrameDetails(@Body request: FrameDetailsRequest): Single<FrameDetailsResponse>
}
