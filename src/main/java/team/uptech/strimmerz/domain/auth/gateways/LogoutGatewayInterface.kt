/*
 * Logout contract that delivers the server's LogoutResponse once, as a Single.
 */
package team.uptech.strimmerz.domain.auth.gateways

import io.reactivex.Single

import team.uptech.strimmerz.data.api.model.response.LogoutResponse

interface LogoutGatewayInterface {
    fun logout(): Single<LogoutResponse>
}
