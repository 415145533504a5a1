/*
 * Retrofit call that GETs logout and emits the server's logout response.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.GET
import team.uptech.strimmerz.data.api.model.response.LogoutResponse

interface LogoutAPI {
    @GET("logout")
    fun logout(): Single<LogoutResponse>
}
