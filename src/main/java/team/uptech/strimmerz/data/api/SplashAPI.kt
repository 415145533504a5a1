/*
 * Retrofit calls that post the splash content request to loginoptions and a guest login request to
 * loginguest. The leading slash resolves both paths against the host root, not the base URL's
 * path.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import team.uptech.strimmerz.data.api.model.request.GuestLoginRequest
import team.uptech.strimmerz.data.api.model.request.SplashContentRequest
import team.uptech.strimmerz.data.api.model.response.GuestLoginResponse
import team.uptech.strimmerz.data.api.model.response.SplashContentResponse

interface SplashAPI {
    @POST("/loginoptions")
    fun getSplashContents(@Body splashContentRequest: SplashContentRequest): Single<SplashContentResponse>

    @POST("/loginguest")
    fun guestLogin(@Body guestLoginRequest: GuestLoginRequest): Single<GuestLoginResponse>
}
