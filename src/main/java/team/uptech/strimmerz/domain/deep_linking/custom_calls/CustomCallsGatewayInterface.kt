/*
 * Contract for generic calls: REST requests return a result, websocket sends return nothing.
 */
package team.uptech.strimmerz.domain.deep_linking.custom_calls

import io.reactivex.Single

interface CustomCallsGatewayInterface {
    fun makeCustomRequest(parameters: Map<String, String>): Single<CustomCallResult>
    fun sendCustomWebsocket(parameters: Map<String, String>)
}
