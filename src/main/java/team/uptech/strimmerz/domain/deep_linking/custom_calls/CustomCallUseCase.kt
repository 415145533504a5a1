/*
 * Sends a parsed deep-link action to the gateway and wraps the outcome in a Single of
 * CustomCallResult.
 */
package team.uptech.strimmerz.domain.deep_linking.custom_calls

import io.reactivex.Single

class CustomCallUseCase(private val customCallsGateway: CustomCallsGatewayInterface) {
    operator fun invoke(action: NetworkCallAction): Single<CustomCallResult> {

        // Only the two generic action types reach the gateway; purchase, equip, guest login and
        // all other actions get a failure result without refresh.
        return when {
            action is CustomRequestAction -> {
                customCallsGateway.makeCustomRequest(action.parameters)
            }
            action is CustomWebsocketAction -> {
                // The websocket send returns nothing, so success is reported right after sending.
                customCallsGateway.sendCustomWebsocket(action.parameters)
                Single.just(CustomCallResult(true, false))
            }
            else -> Single.just(CustomCallResult(false, false))
        }

    }
}
