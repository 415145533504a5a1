/*
 * Requests a cash-out to a PayPal address and turns the reply into a Completable that either
 * completes or fails.
 */
package team.uptech.strimmerz.data

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import team.uptech.strimmerz.data.api.CashoutAPI
import team.uptech.strimmerz.data.api.model.request.CashoutPayload
import team.uptech.strimmerz.data.api.model.request.CashoutRequest
import team.uptech.strimmerz.domain.cashout.CashoutGatewayInterface

class CashoutGateway(private val api: CashoutAPI) : CashoutGatewayInterface {

    /**
     * A reply with success=false becomes an error, so the caller shows it.
     */
    override fun cashout(paypalEmail: String): Completable =
        api.cashout(CashoutRequest(CashoutPayload(paypalEmail)))
            .flatMapCompletable {
                // A success of true completes with no value; the fixed text becomes the error's
                // message, while network or parsing errors from the call pass through unchanged.
                if (it.success) Completable.complete()
                else Completable.error(Exception("Could not cash out, please try again"))
            }
            .subscribeOn(Schedulers.io())
}
