/*
 * Runs after phone registration succeeds: it loads the current credentials and passes them to
 * SavePhoneCredentialsConsumer, which writes the number back.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.functions.Consumer

internal class RegisterWithPhoneSuccessConsumer(val registerUseCase: RegisterUseCase,
                                                val phoneNumber: String) : Consumer<Boolean> {

    /**
     * subscribe() starts the load right away, separate from the Single returned by
     * registerWithPhone.
     */
    override fun accept(success: Boolean) {
        registerUseCase.userCredentialsGateway
            .getUserCredentials()
            .doOnSuccess(SavePhoneCredentialsConsumer(this))
            .subscribe()
    }
}
