/*
 * Retrofit calls for the user profile: fetch it, save a user name, send a referral code, and set
 * gender and birthdate. Every call except the profile fetch posts a request model as the body and
 * emits one parsed response.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import team.uptech.strimmerz.data.api.model.request.ReferralRequestPayloadWrapper
import team.uptech.strimmerz.data.api.model.request.SaveUserNameRequest
import team.uptech.strimmerz.data.api.model.request.SetBirthdateRequest
import team.uptech.strimmerz.data.api.model.request.SetGenderRequest
import team.uptech.strimmerz.data.api.model.response.ProfileResponse
import team.uptech.strimmerz.data.api.model.response.SaveUserNameResponse
import team.uptech.strimmerz.data.api.model.response.SendReferralCodeResponse
import team.uptech.strimmerz.data.api.model.response.SetBirthdateResponse
import team.uptech.strimmerz.data.api.model.response.SetGenderResponse

interface UserAPI {
    @GET("profile")
    fun getProfile(): Single<ProfileResponse>

    @POST("username")
    fun saveUserName(@Body request: SaveUserNameRequest): Single<SaveUserNameResponse>

    /**
     * Unlike the other posts, the body here is a payload wrapper type rather than a request class.
     */
    @POST("referral")
    fun sendReferralCode(@Body payload: ReferralRequestPayloadWrapper): Single<SendReferralCodeResponse>

    @POST("setGender")
    fun setGender(@Body payload: SetGenderRequest): Single<SetGenderResponse>

    @POST("setBirthdate")
    fun setBirthdate(@Body payload: SetBirthdateRequest): Single<SetBirthdateResponse>
}
