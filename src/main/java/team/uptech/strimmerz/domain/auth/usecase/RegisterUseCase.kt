/*
 * Starts phone or email registration through the auth gateway. When the gateway's Single succeeds,
 * a consumer stores the entered phone number or email in the saved credentials. The returned
 * Single still emits the gateway's Boolean unchanged, because the save is only a side effect.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.Single
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface

/**
 * userCredentialsGateway is internal so that the registration consumers in this package can load
 * and save credentials through this instance.
 */
class RegisterUseCase(private val authGateway: AuthGatewayInterface,
                      internal val userCredentialsGateway: UserCredentialsGatewayInterface) {

    fun registerWithPhone(phoneNumber: String): Single<Boolean> {
        return authGateway
            .registerWithPhone(phoneNumber)
            .doOnSuccess(RegisterWithPhoneSuccessConsumer(this, phoneNumber))
    }

    fun registerWithEmail(email: String): Single<Boolean> {
        return authGateway
            .registerWithEmail(email)
            .doOnSuccess(RegisterWithEmailSuccessConsumer(this, email))
    }
}
