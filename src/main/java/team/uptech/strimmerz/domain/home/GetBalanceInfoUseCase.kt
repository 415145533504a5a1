/*
 * Fetches balance info from the home gateway and, on each successful result, saves it through the
 * user gateway before passing it downstream.
 */
package team.uptech.strimmerz.domain.home

import io.reactivex.Single
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.domain.user.model.BalanceInfo

class GetBalanceInfoUseCase(
        private val homeGateway: HomeGatewayInterface,
        private val userGateway: UserGatewayInterface
) {

    fun getBalanceInfo(): Single<BalanceInfo> =
            homeGateway.getBalance().doOnSuccess { balanceInfo ->
               userGateway.saveBalance(balanceInfo)
            }
}
