/*
 * Runs the unauthenticated auth requests against UnauthorizedAPI: login, registering a phone
 * number or an email, and checking the phone or email code. Each method builds a request payload,
 * runs the call on the io scheduler and turns the API response into a domain result. The register
 * and verify methods first read stored credentials from userCredentialsGateway and send their jwt
 * as a Bearer Authorization header built by authorizationMap, while login sends no header. Login,
 * verifyCode and verifyEmailCode also put the current SwrveSDK user id into the payload.
 */
package team.uptech.strimmerz.di.unauthorized.auth

import com.swrve.sdk.SwrveSDK

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.Date

import team.uptech.strimmerz.data.DeviceInfoProviderInterface
import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.data.api.UnauthorizedAPI
import team.uptech.strimmerz.data.api.model.request.EmailRegisterRequest
import team.uptech.strimmerz.data.api.model.request.EmailRegisterRequestPayload
import team.uptech.strimmerz.data.api.model.request.LoginRequest
import team.uptech.strimmerz.data.api.model.request.LoginRequestPayload
import team.uptech.strimmerz.data.api.model.request.RegisterRequest
import team.uptech.strimmerz.data.api.model.request.RegisterRequestPayload
import team.uptech.strimmerz.data.api.model.request.VerifyCodeRequest
import team.uptech.strimmerz.data.api.model.request.VerifyCodeRequestPayload
import team.uptech.strimmerz.data.api.model.request.VerifyEmailCodeRequest
import team.uptech.strimmerz.data.api.model.request.VerifyEmailCodeRequestPayload
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.auth.model.LoginResultInfo
import team.uptech.strimmerz.domain.auth.model.VerifyCodeResultInfo
import team.uptech.strimmerz.domain.auth.model.VerifyEmailCodeResultInfo
import team.uptech.strimmerz.utils.logDebug
import team.uptech.strimmerz.utils.logError

/**
 * versionCode is only sent as the build field of phone registration, and deviceInfoProvider only
 * supplies that request's vendorId.
 */
class AuthGateway(
    private val api: UnauthorizedAPI,
    private val deviceInfoProvider: DeviceInfoProviderInterface,
    private val versionCode: Int,
    private val userCredentialsGateway: UserCredentialsGatewayInterface
) : AuthGatewayInterface {
    override fun login(
        phoneNumber: String?,
        verificationCode: String?,
        email: String?,
        emailVerificationCode: String?,
        vendorId: String?,
        advertisingId: String
    ): Single<LoginResultInfo> {
        // Taken when login is called, not when the Single is subscribed. It is the start time
        // handed to AnalyticsWrapper.logTimeOffset, together with the server's time and the time
        // the response arrived.
        val requestTime = Date()
        return api.login(
            LoginRequest(
                payload = LoginRequestPayload(
                    vendorId = vendorId,
                    phoneNumber = phoneNumber,
                    phoneCode = verificationCode,
                    swrveUserId = SwrveSDK.getUserId(),
                    email = email,
                    emailCode = emailVerificationCode,
                    advertisingId = advertisingId
                )
            )
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                logDebug("login response: $it")
                // The offset is logged only when the response carries a serverTime; a null
                // serverTime skips it without error.
                it.serverTime?.let { serverTime ->
                    AnalyticsWrapper.logTimeOffset(requestTime, serverTime, Date())
                }
            }
            .map {
                // A null token or vendorId becomes an empty string, while the other fields pass
                // through as they are and may be null.
                LoginResultInfo(
                    it.success,
                    it.token ?: "",
                    it.vendorId ?: "",
                    it.username,
                    it.avatar,
                    it.avatarFrame,
                    it.serverTime,
                    it.referralCode
                )
            }
            .onErrorResumeNext { Single.error(it) }
    }

    /**
     * The stored jwt is read first, then the register call is made with the device id as vendorId.
     * A response with success false becomes an error, so a subscriber only ever gets true.
     */
    override fun registerWithPhone(phoneNumber: String): Single<Boolean> {
        return userCredentialsGateway.getUserCredentials()
            .flatMap {
                api.register(
                    authorizationMap(it.jwt),
                    RegisterRequest(
                        RegisterRequestPayload(
                            vendorId = deviceInfoProvider.getDeviceId(),
                            phoneNumber = phoneNumber,
                            build = versionCode
                        )
                    )
                )
            }
            .flatMap {
                // For example, a response with success=false and msg=null fails with Exception("An
                // error occurred, please try again"); with msg="Invalid number" it fails with that
                // text.
                if (it.success) Single.just(it.success) else Single.error(
                    Exception(
                        it.msg
                            ?: "An error occurred, please try again"
                    )
                )
            }
            .doOnError { logError(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Follows the same credentials, register and success check chain as registerWithPhone, but the
     * payload carries only the email.
     */
    override fun registerWithEmail(email: String): Single<Boolean> {
        return userCredentialsGateway.getUserCredentials()
            .flatMap {
                api.registerWithEmail(
                    authorizationMap(it.jwt),
                    EmailRegisterRequest(
                        EmailRegisterRequestPayload(email)
                    )
                )
            }
            .flatMap {
                if (it.success) Single.just(it.success) else Single.error(
                    Exception(
                        it.msg
                            ?: "An error occurred, please try again"
                    )
                )
            }
            .doOnError { logError(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike the register methods, a response with success false is not turned into an error. The
     * result carries success and msg so the caller decides. doOnError sits before map, so it logs
     * failures from the credentials read or the API call, but not from the mapping.
     */
    override fun verifyCode(
        phoneNumber: String,
        code: String,
        advertisingId: String
    ): Single<VerifyCodeResultInfo> {
        return userCredentialsGateway.getUserCredentials()
            .flatMap {
                api.verifyCode(
                    authorizationMap(it.jwt),
                    VerifyCodeRequest(
                        VerifyCodeRequestPayload(
                            vendorId = "",
                            phoneNumber = phoneNumber,
                            code = code,
                            swrveUserId = SwrveSDK.getUserId(),
                            advertisingId = advertisingId
                        )
                    )
                )
            }
            .doOnError { logError(it) }
            .subscribeOn(Schedulers.io())
            .map {
                // These are positional arguments, so they must follow VerifyCodeResultInfo's
                // constructor order, which is not the same order used for LoginResultInfo above.
                VerifyCodeResultInfo(
                    it.success,
                    it.token ?: "",
                    it.vendorId ?: "",
                    it.username,
                    it.avatarFrame,
                    it.serverTime,
                    it.avatar,
                    it.referralCode,
                    it.msg
                )
            }
    }

    /**
     * Mirrors verifyCode for email. Here token and vendorId are passed through as possibly null,
     * with no empty-string default.
     */
    override fun verifyEmailCode(code: String, email: String, advertisingId: String): Single<VerifyEmailCodeResultInfo> {
        return userCredentialsGateway.getUserCredentials()
            .flatMap {
                api.verifyEmailCode(
                    authorizationMap(it.jwt),
                    VerifyEmailCodeRequest(
                        VerifyEmailCodeRequestPayload(
                            code = code,
                            email = email,
                            swrveUserId = SwrveSDK.getUserId(),
                            advertisingId = advertisingId
                        )
                    )
                )
            }
            .doOnError { logError(it) }
            .subscribeOn(Schedulers.io())
            .map {
                VerifyEmailCodeResultInfo(
                    success = it.success,
                    token = it.token,
                    username = it.username,
                    avatar = it.avatar,
                    avatarFrame = it.avatarFrame,
                    referralCode = it.referralCode,
                    vendorId = it.vendorId,
                    serverTime = it.serverTime,
                    errorMessage = it.msg
                )
            }
    }

    /**
     * A null token gives an empty map, so the request goes out with no Authorization header. The
     * token "abc" gives {"Authorization": "Bearer abc"}.
     */
    private fun authorizationMap(accessToken: String?): Map<String, String> {
        return accessToken?.let {
            mapOf("Authorization" to "Bearer $it")
        } ?: emptyMap()
    }

}
