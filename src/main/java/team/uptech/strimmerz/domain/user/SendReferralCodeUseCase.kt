/*
 * Sends a referral code through the user gateway and wraps the result, or any error, in a
 * GenericNetworkingResponse.
 */
package team.uptech.strimmerz.domain.user

import io.reactivex.Single

import team.uptech.strimmerz.data.api.model.response.SendReferralCodeResponse
import team.uptech.strimmerz.domain.model.GenericNetworkingResponse
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface

class SendReferralCodeUseCase(
    private val userGateway: UserGatewayInterface
) {

    fun sendReferralCode(referralCode: String): Single<GenericNetworkingResponse<SendReferralCodeResponse>> {
        // The code is saved locally only when response.success is true. The true flag passed in
        // map means the request completed, and onErrorReturn turns failures into a false response
        // so the Single never errors.
        return userGateway
            .sendReferralCode(referralCode)
            .doOnSuccess { response ->
                if (response.success) userGateway.saveUserReferralCode(referralCode)
            }
            .map {
                GenericNetworkingResponse(true, it)
            }.onErrorReturn {
                GenericNetworkingResponse(false, error = it)
            }
    }
}
