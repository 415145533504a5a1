/*
 * Fetches the minimum supported app version and reduces the reply to its build number.
 */
package team.uptech.strimmerz.data

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import team.uptech.strimmerz.data.api.AppVersionsAPI
import team.uptech.strimmerz.domain.app_start.AppVersionGatewayInterface

class AppVersionGateway(private val appVersionsAPI: AppVersionsAPI) : AppVersionGatewayInterface {

    /**
     * subscribeOn puts the request on the IO scheduler, so callers may subscribe from the main
     * thread.
     */
    override fun getMinAppVersion(): Single<Int> =
        appVersionsAPI.getMinAppVersion()
            .map { it.build }
            .subscribeOn(Schedulers.io())
}
