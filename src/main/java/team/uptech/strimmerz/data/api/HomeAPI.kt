/*
 * Retrofit calls for the lobby: fetch one view by id, sent as the id query parameter, and fetch
 * the user's balances.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import team.uptech.strimmerz.data.api.model.response.BalancesResponse
import team.uptech.strimmerz.data.api.model.response.templates.LobbyResponse

interface HomeAPI {
    @GET("view")
    fun getViewById(@Query("id") viewId: String): Single<LobbyResponse>

    @GET("balance")
    fun getBalance(): Single<BalancesResponse>
}
