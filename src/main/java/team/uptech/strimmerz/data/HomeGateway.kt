/*
 * Implements the home gateway on top of HomeAPI. Each call fetches a response, maps it through
 * HomeMapper into a domain model, and subscribes on the IO scheduler so the network request runs
 * off the caller's thread.
 */
package team.uptech.strimmerz.data

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import team.uptech.strimmerz.data.api.HomeAPI
import team.uptech.strimmerz.data.api.model.mappers.HomeMapper
import team.uptech.strimmerz.domain.home.HomeGatewayInterface
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.domain.home.model.HomeInfo
import team.uptech.strimmerz.domain.user.model.BalanceInfo

class HomeGateway(
    private val homeAPI: HomeAPI
) : HomeGatewayInterface {

    override fun getHomeViewData(homeViewType: HomeViewType): Single<HomeInfo> =
        homeAPI.getViewById(viewIdFromType(homeViewType))
            .map { HomeMapper.toLobbyInfo(it) }
            .subscribeOn(Schedulers.io())

    override fun getBalance(): Single<BalanceInfo> =
        homeAPI.getBalance()
            .map { HomeMapper.toBalanceInfo(it) }
            .subscribeOn(Schedulers.io())

    /**
     * Fixed view types map to fixed page ids, while Generic passes its own pageId through
     * unchanged; for example, Home requests the "lobby" view.
     */
    private fun viewIdFromType(type: HomeViewType): String =
        when (type) {
            HomeViewType.Home -> "lobby"
            HomeViewType.Store -> "store"
            HomeViewType.Profile -> "profile"
            HomeViewType.Schedule -> "schedule"
            HomeViewType.Settings -> "settings"
            is HomeViewType.Generic -> type.pageId
        }
}
