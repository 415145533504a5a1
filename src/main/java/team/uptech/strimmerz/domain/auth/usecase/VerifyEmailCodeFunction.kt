/*
 * Acts as the second flatMap step of verifyEmailCode. It unpacks the credentials and advertising
 * id, calls the gateway with the code, the stored email and the id, and attaches
 * SaveEmailVerificationConsumer. Its public code and use-case fields exist so that consumer can
 * read them.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.Single
import io.reactivex.functions.Function
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.domain.auth.model.VerifyEmailCodeResultInfo

internal class VerifyEmailCodeFunction(val verifyCodeUseCase: VerifyCodeUseCase,
                                       val code: String) :
    Function<Pair<UserCredentials, String>, Single<VerifyEmailCodeResultInfo>> {

    override fun apply(pair: Pair<UserCredentials, String>): Single<VerifyEmailCodeResultInfo> {
        val (creds, advId) = pair
        // A null stored email is sent as an empty string. The order of arguments here is code
        // first, then email.
        return verifyCodeUseCase.authGateway.verifyEmailCode(
            code,
            creds.email ?: "",
            advId
        )
            .doOnSuccess(SaveEmailVerificationConsumer(this, creds))
    }

}
