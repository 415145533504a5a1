/*
 * Writes the loaded credentials back with the email from registration and an empty email
 * verification code. Any earlier code stays cleared until SaveEmailVerificationConsumer stores a
 * newly verified one.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.functions.Consumer
import team.uptech.strimmerz.domain.auth.model.UserCredentials

internal class SaveEmailCredentialsConsumer(private val outer: RegisterWithEmailSuccessConsumer) :
    Consumer<UserCredentials> {

    override fun accept(credentials: UserCredentials) {
        outer.registerUseCase.userCredentialsGateway.saveUserCredentials(
            credentials.copy(
                email = outer.email,
                emailVerificationCode = ""
            )
        )
    }
}
