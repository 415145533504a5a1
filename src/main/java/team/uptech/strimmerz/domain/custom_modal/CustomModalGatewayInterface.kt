/*
 * Gateway contract exposing a stream of custom modal setups.
 */
package team.uptech.strimmerz.domain.custom_modal

import io.reactivex.Observable

interface CustomModalGatewayInterface {

    fun customModalEvents(): Observable<CustomModalSetup>

}
