/*
 * Gives read access to stored credentials through the credentials gateway; each call returns the
 * gateway's Single as is, except the phone number, which is mapped.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.Single
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.auth.model.UserCredentials

class GetUserCredentialsUseCase(
    private val userCredentialsGateway: UserCredentialsGatewayInterface
) {

    fun getUserPhoneNumber(): Single<String> {
        // A null phone number becomes an empty string, so subscribers never receive null.
        return userCredentialsGateway.getUserCredentials()
            .map { it.phoneNumber.orEmpty() }
    }

    fun getUserCredentials(): Single<UserCredentials> {
        return userCredentialsGateway.getUserCredentials()
    }

    fun getVendorId(): Single<String> {
        return userCredentialsGateway.getVendorId()
    }
}
