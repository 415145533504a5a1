/*
 * Retrofit calls that fetch the store and post an Android purchase receipt for verification. Both
 * paths start with a slash, so they resolve from the host root.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import team.uptech.strimmerz.data.api.model.request.SendReceiptRequest
import team.uptech.strimmerz.data.api.model.response.ReceiptVerificationResponse
import team.uptech.strimmerz.data.api.model.response.StoreResponse

interface StoreAPI {
    @GET("/getstore")
    fun getStore(): Single<StoreResponse>

    @POST("/sendIapReceiptAndroid")
    fun sendReceipt(@Body request: SendReceiptRequest): Single<ReceiptVerificationResponse>
}
