/*
 * Implements the logout gateway by calling the logout API.
 */
package team.uptech.strimmerz.di.authorized.logout

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import team.uptech.strimmerz.data.api.LogoutAPI
import team.uptech.strimmerz.data.api.model.response.LogoutResponse
import team.uptech.strimmerz.domain.auth.gateways.LogoutGatewayInterface

class LogoutGateway(private val api: LogoutAPI): LogoutGatewayInterface {
    override fun logout(): Single<LogoutResponse> {
        // subscribeOn runs the request on the IO pool wherever it is subscribed, and callers pick
        // their own observing thread.
        return api.logout().subscribeOn(Schedulers.io())
    }
}
