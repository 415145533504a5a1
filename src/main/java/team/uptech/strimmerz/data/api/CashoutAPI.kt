/*
 * Retrofit call that posts a cashout request as the request body to cashout and emits the single
 * parsed response.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import team.uptech.strimmerz.data.api.model.request.CashoutRequest
import team.uptech.strimmerz.data.api.model.response.CashoutResponse

interface CashoutAPI {
    @POST("cashout")
    fun cashout(@Body request: CashoutRequest): Single<CashoutResponse>
}
