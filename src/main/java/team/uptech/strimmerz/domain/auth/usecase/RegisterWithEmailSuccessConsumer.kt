/*
 * Runs after email registration succeeds: it loads the current credentials and hands them to
 * SaveEmailCredentialsConsumer, which writes the email back.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.functions.Consumer

internal class RegisterWithEmailSuccessConsumer(val registerUseCase: RegisterUseCase,
                                                val email: String) : Consumer<Boolean> {

    /**
     * subscribe() starts the load right away; it is not chained to the Single returned by
     * registerWithEmail.
     */
    override fun accept(success: Boolean) {
        registerUseCase.userCredentialsGateway
            .getUserCredentials()
            .doOnSuccess(SaveEmailCredentialsConsumer(this))
            .subscribe()
    }
}
