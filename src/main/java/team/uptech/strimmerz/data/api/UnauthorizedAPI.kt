/*
 * Retrofit calls for login, phone and email registration, and phone or email code verification.
 * Login takes only a body. The other four also take a header map, and each entry is sent as a
 * request header, so callers pass any per-request headers there. Each call posts its request model
 * and emits one parsed response or an error.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import team.uptech.strimmerz.data.api.model.request.EmailRegisterRequest
import team.uptech.strimmerz.data.api.model.request.LoginRequest
import team.uptech.strimmerz.data.api.model.request.RegisterRequest
import team.uptech.strimmerz.data.api.model.request.VerifyCodeRequest
import team.uptech.strimmerz.data.api.model.request.VerifyEmailCodeRequest
import team.uptech.strimmerz.data.api.model.response.EmailRegisterResponse
import team.uptech.strimmerz.data.api.model.response.LoginResponse
import team.uptech.strimmerz.data.api.model.response.RegisterResponse
import team.uptech.strimmerz.data.api.model.response.VerifyCodeResponse
import team.uptech.strimmerz.data.api.model.response.VerifyEmailResponse

interface UnauthorizedAPI {
    @POST("login")
    fun login(@Body request: LoginRequest): Single<LoginResponse>

    /**
     * Header names and values go out exactly as the caller gives them; an empty map adds no
     * headers.
     */
    @POST("registerphone")
    fun register(
        @HeaderMap headers: Map<String, String>,
        @Body request: RegisterRequest
    ): Single<RegisterResponse>

    @POST("registeremail")
    fun registerWithEmail(
        @HeaderMap headers: Map<String, String>,
        @Body request: EmailRegisterRequest
    ): Single<EmailRegisterResponse>

    @POST("verifyphonecode")
    fun verifyCode(
        @HeaderMap headers: Map<String, String>,
        @Body request: VerifyCodeRequest
    ): Single<VerifyCodeResponse>

    @POST("verifyemailcode")
    fun verifyEmailCode(
        @HeaderMap headers: Map<String, String>,
        @Body request: VerifyEmailCodeRequest
    ): Single<VerifyEmailResponse>
}
