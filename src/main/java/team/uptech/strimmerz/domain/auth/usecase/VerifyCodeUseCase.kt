/*
 * Verifies a phone or email code in three steps: load the stored credentials, pair them with the
 * advertising id, then call the auth gateway with the code. A doOnSuccess inside the call step
 * saves the new token and code, and a mapper turns the reply into VerifyCodeResult. Both gateways
 * are internal so these helper classes can reach them.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.Single
import io.reactivex.functions.Function
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.domain.auth.model.VerifyCodeResult

class VerifyCodeUseCase(internal val userCredentialsGateway: UserCredentialsGatewayInterface,
                        internal val authGateway: AuthGatewayInterface) {

    /**
     * This is the phone path. If any gateway Single fails, the error passes through unmapped and
     * nothing is saved.
     */
    fun verifyCode(code: String): Single<VerifyCodeResult> {
        return userCredentialsGateway.getUserCredentials()
            .flatMap(Function { creds: UserCredentials ->
                userCredentialsGateway.getAdvertisingId()
                    .map(CredentialsWithAdvertisingId(creds))
            })
            .flatMap(VerifyPhoneCodeFunction(this, code))
            .map(PhoneVerifyCodeResultMapper)
    }

    /**
     * This is the email path: the same chain, built with the email helpers and
     * EmailVerifyCodeResultMapper.
     */
    fun verifyEmailCode(code: String): Single<VerifyCodeResult> {
        return userCredentialsGateway
            .getUserCredentials()
            .flatMap(Function { creds: UserCredentials ->
                userCredentialsGateway.getAdvertisingId()
                    .map(EmailCredentialsWithAdvertisingId(creds))
            })
            .flatMap(VerifyEmailCodeFunction(this, code))
            .map(EmailVerifyCodeResultMapper)
    }

}
