/*
 * Exposes the gateway's balance updates and refreshes the balance by requesting the user profile.
 */
package team.uptech.strimmerz.domain.user

import io.reactivex.Completable
import io.reactivex.Observable

import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.domain.user.model.BalanceInfo

class GetUserBalanceUpdatesUseCase(
        private val userGateway: UserGatewayInterface,
        private val userCredentialsGateway: UserCredentialsGatewayInterface
) {

    fun getUserBalanceUpdates(): Observable<BalanceInfo> {
        return userGateway.getUserBalanceUpdates()
    }

    fun updateBalance(): Completable {
        // The credentials are fetched only as a gate. They are unused, but if that fetch fails,
        // the profile request is skipped; the profile result itself is discarded.
        return userCredentialsGateway.getUserCredentials()
                .flatMap { creds ->
                    userGateway.getUserProfile()
                }
                .ignoreElement()
    }

}
