/*
 * Forwards a cashout for the given email straight to the gateway, adding no checks.
 */
package team.uptech.strimmerz.domain.cashout

import io.reactivex.Completable

class CashoutUseCase(
    private val cashoutGateway: CashoutGatewayInterface
){

    fun cashout(email: String): Completable {
        return cashoutGateway.cashout(email)
    }

}
