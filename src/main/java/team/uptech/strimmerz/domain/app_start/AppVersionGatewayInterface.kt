/*
 * Gives the minimum app version as a single asynchronous Int, which AppVersionUseCase compares
 * with the build number.
 */
package team.uptech.strimmerz.domain.app_start

import io.reactivex.Single

interface AppVersionGatewayInterface {
    fun getMinAppVersion(): Single<Int>
}
