/*
 * Writes the loaded credentials back with the phone number from registration and an empty phone
 * verification code. The code stays cleared until SavePhoneVerificationConsumer stores a verified
 * one.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.functions.Consumer
import team.uptech.strimmerz.domain.auth.model.UserCredentials

internal class SavePhoneCredentialsConsumer(private val outer: RegisterWithPhoneSuccessConsumer) :
    Consumer<UserCredentials> {

    override fun accept(credentials: UserCredentials) {
        outer.registerUseCase.userCredentialsGateway.saveUserCredentials(
            credentials.copy(
                phoneNumber = outer.phoneNumber,
                phoneVerificationCode = ""
            )
        )
    }
}
