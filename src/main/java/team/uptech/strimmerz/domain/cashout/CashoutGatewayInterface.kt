/*
 * Gateway contract for a cashout to a PayPal email, completing without a value.
 */
package team.uptech.strimmerz.domain.cashout

import io.reactivex.Completable

interface CashoutGatewayInterface {

    fun cashout(paypalEmail: String): Completable

}
