/*
 * Contract for the authentication backend: registering by phone or email, verifying the code that
 * was sent, and logging in, each returning one asynchronous result.
 */
package team.uptech.strimmerz.domain.auth.gateways

import io.reactivex.Single

import team.uptech.strimmerz.domain.auth.model.LoginResultInfo
import team.uptech.strimmerz.domain.auth.model.VerifyCodeResultInfo
import team.uptech.strimmerz.domain.auth.model.VerifyEmailCodeResultInfo

interface AuthGatewayInterface {

    fun verifyEmailCode(code: String, email: String, advertisingId :String): Single<VerifyEmailCodeResultInfo>

    fun verifyCode(phoneNumber: String, code: String, advertisingId :String): Single<VerifyCodeResultInfo>

    /**
     * Every identifying argument is nullable and only advertisingId is required, so callers pass
     * just the phone, email or vendor values they hold.
     */
    fun login(phoneNumber: String?, verificationCode: String?, email: String?, emailVerificationCode: String?, vendorId :String?, advertisingId :String): Single<LoginResultInfo>

    fun registerWithPhone(phoneNumber: String): Single<Boolean>
    fun registerWithEmail(email: String): Single<Boolean>
}
