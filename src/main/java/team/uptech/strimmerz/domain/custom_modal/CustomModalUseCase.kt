/*
 * Passes the gateway's stream of custom modal setups to callers without filtering or changing it.
 */
package team.uptech.strimmerz.domain.custom_modal

import io.reactivex.Observable

class CustomModalUseCase(private val customModalGateway: CustomModalGatewayInterface) {

    fun customModalEvents(): Observable<CustomModalSetup> {
        return customModalGateway.customModalEvents()
    }
}
