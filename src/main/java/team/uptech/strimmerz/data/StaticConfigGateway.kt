/*
 * Fetches the share text model for a given URL from the static config API, subscribing the request
 * on the RxJava IO scheduler and passing the result through unchanged.
 */
package team.uptech.strimmerz.data

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import team.uptech.strimmerz.data.api.StaticConfigAPI
import team.uptech.strimmerz.domain.config.StaticConfigGatewayInterface
import team.uptech.strimmerz.domain.user.model.ShareModel

class StaticConfigGateway (
    private val staticConfigApi: StaticConfigAPI
) : StaticConfigGatewayInterface {
    override fun getShareText(url: String): Single<ShareModel> {
        return staticConfigApi.getShareText(url).subscribeOn(Schedulers.io())
    }
}
