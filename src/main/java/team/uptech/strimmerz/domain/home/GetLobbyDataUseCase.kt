/*
 * Forwards the requested home view type to the home gateway and returns its HomeInfo Single
 * unchanged.
 */
package team.uptech.strimmerz.domain.home

import io.reactivex.Single
import team.uptech.strimmerz.domain.home.model.HomeInfo

class GetLobbyDataUseCase(private val homeGatewayInterface: HomeGatewayInterface) {

    fun getHomeViewData(homeViewType: HomeViewType): Single<HomeInfo> =
            homeGatewayInterface.getHomeViewData(homeViewType)
}
