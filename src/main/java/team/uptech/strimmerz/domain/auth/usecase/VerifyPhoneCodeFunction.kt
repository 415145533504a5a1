/*
 * Acts as the second flatMap step of verifyCode. It unpacks the credentials and advertising id,
 * calls the gateway with the phone number, code and id, and attaches
 * SavePhoneVerificationConsumer, which reads this object's code and use case.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.Single
import io.reactivex.functions.Function
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.domain.auth.model.VerifyCodeResultInfo

internal class VerifyPhoneCodeFunction(val verifyCodeUseCase: VerifyCodeUseCase,
                                       val code: String) :
    Function<Pair<UserCredentials, String>, Single<VerifyCodeResultInfo>> {

    override fun apply(pair: Pair<UserCredentials, String>): Single<VerifyCodeResultInfo> {
        val (creds, advId) = pair
        // A null phoneNumber is sent as an empty string. Here the number comes before the code,
        // the opposite of the email call.
        return verifyCodeUseCase.authGateway.verifyCode(
            creds.phoneNumber ?: "",
            code,
            advId
        )
            .doOnSuccess(SavePhoneVerificationConsumer(this, creds))
    }
}
