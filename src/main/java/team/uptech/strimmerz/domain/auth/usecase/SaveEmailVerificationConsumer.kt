/*
 * Handles a successful email code check as a side effect. It posts the server time from the reply,
 * then saves credentials with the entered code, the reply's token as jwt and its vendorId. Nothing
 * is stored when success is false.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.functions.Consumer
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.domain.auth.model.VerifyEmailCodeResultInfo

internal class SaveEmailVerificationConsumer(private val verifyFunction: VerifyEmailCodeFunction,
                                             private val creds: UserCredentials) : Consumer<VerifyEmailCodeResultInfo> {

    override fun accept(info: VerifyEmailCodeResultInfo) {
        if (info.success) {
            verifyFunction.verifyCodeUseCase.userCredentialsGateway.postServerTimeDifference(info.serverTime)
            // This builds on the credentials read at the start of verifyEmailCode, not on a fresh
            // load.
            verifyFunction.verifyCodeUseCase.userCredentialsGateway.saveUserCredentials(
                creds.copy(
                    email = creds.email,
                    emailVerificationCode = verifyFunction.code,
                    jwt = info.token,
                    vendorId = info.vendorId
                )
            )
        }
    }
}
