/*
 * Handles a successful phone code check as a side effect. It posts the server time from the reply,
 * then saves credentials with the entered code, jwtToken as jwt and the vendorId. A reply with
 * success false changes nothing.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.functions.Consumer
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.domain.auth.model.VerifyCodeResultInfo

internal class SavePhoneVerificationConsumer(private val verifyFunction: VerifyPhoneCodeFunction,
                                             private val creds: UserCredentials) : Consumer<VerifyCodeResultInfo> {

    override fun accept(info: VerifyCodeResultInfo) {
        if (info.success) {
            verifyFunction.verifyCodeUseCase.userCredentialsGateway.postServerTimeDifference(info.serverTime)
            // The copy starts from the credentials captured before the request, not from a fresh
            // load.
            verifyFunction.verifyCodeUseCase.userCredentialsGateway.saveUserCredentials(
                creds.copy(
                    phoneVerificationCode = verifyFunction.code,
                    jwt = info.jwtToken,
                    vendorId = info.vendorId
                )
            )
        }
    }
}
