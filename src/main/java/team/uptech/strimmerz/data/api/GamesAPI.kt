/*
 * Retrofit call that posts an is-game-running request to isgameinprogress and emits the server's
 * answer as one response.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import team.uptech.strimmerz.data.api.model.request.IsGameRunningRequest
import team.uptech.strimmerz.data.api.model.response.IsGameRunningResponse

interface GamesAPI {
    @POST("isgameinprogress")
    fun checkGameIsRunning(@Body request: IsGameRunningRequest): Single<IsGameRunningResponse>
}
