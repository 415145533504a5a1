/*
 * Gateway that the home use cases call for per-view home data and for the user's balance.
 */
package team.uptech.strimmerz.domain.home

import io.reactivex.Single
import team.uptech.strimmerz.domain.home.model.HomeInfo
import team.uptech.strimmerz.domain.user.model.BalanceInfo

interface HomeGatewayInterface {
    fun getHomeViewData(homeViewType: HomeViewType):Single<HomeInfo>

    fun getBalance(): Single<BalanceInfo>
}
