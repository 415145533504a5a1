/*
 * Retrofit calls that buy or equip an avatar by id; both send the id as the id query parameter and
 * return a deeplink execution response.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import team.uptech.strimmerz.data.api.model.response.DeeplinkExecutionResponse

interface AvatarAPI {
    @GET("purchaseavatar")
    fun purchaseAvatar(@Query("id") avatarId: String): Single<DeeplinkExecutionResponse>

    @GET("equipavatar")
    fun equipAvatar(@Query("id") avatarId: String): Single<DeeplinkExecutionResponse>
}
