/*
 * Decides whether the running build is allowed by comparing it with the minimum version from the
 * gateway.
 */
package team.uptech.strimmerz.domain.app_start

import io.reactivex.Single

class AppVersionUseCase(private val appVersionGateway: AppVersionGatewayInterface,private val buildVersion: Int) {

    fun checkValidAppVersion() : Single<Boolean> {
        return appVersionGateway.getMinAppVersion()
                .map{
                    // An equal value counts as valid: a minimum of 42 with build 42 gives true,
                    // and a minimum of 43 gives false.
                    it <= buildVersion
                }
                .onErrorReturn { false }


    }

}
