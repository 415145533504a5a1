/*
 * Gateway contract that builds a share model from the given URL.
 */
package team.uptech.strimmerz.domain.config

import io.reactivex.Single
import team.uptech.strimmerz.domain.user.model.ShareModel

interface StaticConfigGatewayInterface {

    fun getShareText(url: String): Single<ShareModel>

}
