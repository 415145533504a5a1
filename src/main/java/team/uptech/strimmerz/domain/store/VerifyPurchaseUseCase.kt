/*
 * Verifies a purchase receipt in three steps. It gathers the user's credentials and vendor id,
 * sends the receipt with the credentials' jwt token to the store gateway, and maps the gateway's
 * reply into a presentation-layer response.
 */
package team.uptech.strimmerz.domain.store

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.presentation.in_app_purchases.model.VerificationResponse

class VerifyPurchaseUseCase(
        private val storeGateway: StoreGatewayInterface,
        private val userCredentialsGatewayInterface: UserCredentialsGatewayInterface
) {

    fun verifyPurchase(
        receiptString: String
    ): Single<VerificationResponse> {
        // Zip waits for both lookups; if either one fails, the Single fails before the gateway is
        // called.
        return Single.zip(userCredentialsGatewayInterface.getUserCredentials(), userCredentialsGatewayInterface.getVendorId(), BiFunction<UserCredentials, String, Pair<UserCredentials, String>> { creds, vendorId ->
            creds to vendorId
        })
            .flatMap { (credentials, vendorId) ->
                credentials.jwt?.let {
                    storeGateway.verifyReceipt(
                            vendorId = vendorId,
                            token = it,
                            receiptString = receiptString
                    )
                }
            }
            .map {
                // Only success and status are copied into the response.
                VerificationResponse(it.success, it.status)
            }
    }

}
