/*
 * Contract for starting a purchase, consuming one (emitting response code and token) and observing
 * purchase lists.
 */
package team.uptech.strimmerz.presentation.in_app_purchases

import com.android.billingclient.api.Purchase
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.Pair

interface BillingManagerInterface {
    fun showBillingFlow(productSku: String)

    fun consumePurchase(purchase: Purchase): Single<Pair<Int, String>>

    fun purchaseUpdates(): Observable<List<Purchase>>
}
