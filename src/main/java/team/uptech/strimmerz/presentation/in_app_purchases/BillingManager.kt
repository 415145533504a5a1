/*
 * Wraps the Play billing client. Construction starts a connection and, once it reports OK, loads
 * existing in-app purchases into a behavior subject. Purchase updates from the client's listener
 * and from a successful billing flow launch feed the same subject, which purchaseUpdates exposes
 * so new subscribers get the latest list. Consumption is bridged to a Single over the async
 * consume callback.
 */
package team.uptech.strimmerz.presentation.in_app_purchases

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.BehaviorSubject
import kotlin.Pair
import team.uptech.strimmerz.utils.Logger
import team.uptech.strimmerz.utils.logDebug

class BillingManager(
        private val context: Context,
        internal val logger: Logger
) : BillingManagerInterface, PurchasesUpdatedListener {
    /**
     * Built with this object as the listener, so onPurchasesUpdated receives every purchase result
     * from this client.
     */
    internal var billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .build()

    /**
     * Replays the latest list to each new subscriber and stays empty until the first query or
     * update.
     */
    private val successfulPurchases = BehaviorSubject.create<List<Purchase>>()

    init {
        // Runs during construction, so billingClient must already be initialised above this block.
        connectBillingService()
                .subscribe({ connected ->
                    if (connected)
                        requestPreviousTransactions()
                    else
                        logDebug(this, "Failed to connect to billing service")
                }, { logger.logInfo("BILLING_TAG", it.message ?: "Billing error: $it") })
    }

    private fun requestPreviousTransactions() {
        // Synchronous query of cached in-app purchases, and the result's list is pushed as is.
        val previousPurchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        successfulPurchases.onNext(previousPurchases.purchasesList)
    }

    override fun onPurchasesUpdated(responseCode: Int, purchaseList: MutableList<Purchase>?) {
        when {
            // An OK response with a null list falls through to the generic error log branch.
            responseCode == BillingClient.BillingResponse.OK && purchaseList != null -> successfulPurchases.onNext(purchaseList)
            responseCode == BillingClient.BillingResponse.USER_CANCELED -> logger.logInfo(BILLING_LOG_TAG, "User canceled the purchase")
            else -> logger.logInfo(BILLING_LOG_TAG, "Purchasing error, code: $responseCode")
        }
    }

    override fun showBillingFlow(productSku: String) {
        val billingFlowParams = BillingFlowParams.newBuilder()
                .setSku(productSku)
                .setType(BillingClient.SkuType.INAPP)
                .build()

        val result = billingClient.launchBillingFlow(context as Activity, billingFlowParams)
        if (result == BillingClient.BillingResponse.OK) {
            // Only an OK launch response triggers a re-query, and the actual purchase outcome
            // arrives later via onPurchasesUpdated.
            requestPreviousTransactions()
        }
    }

    /**
     * Emits the client's response code with the token, and a failing code still succeeds the
     * Single, so callers must inspect it.
     */
    override fun consumePurchase(purchase: Purchase): Single<Pair<Int, String>> = Single.create { sb ->
        billingClient.consumeAsync(purchase.purchaseToken) { responseCode: Int, purchaseToken: String -> sb.onSuccess(responseCode to purchaseToken) }
    }

    override fun purchaseUpdates(): Observable<List<Purchase>> = successfulPurchases

    private fun connectBillingService(): Single<Boolean> = Single.create { sb: SingleEmitter<Boolean> ->
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResponse: Int) {
                when {
                    billingResponse == BillingClient.BillingResponse.OK -> sb.onSuccess(true)
                    else -> {
                        logger.logInfo(BILLING_LOG_TAG, "Billing setup finished with error, code $billingResponse")
                        sb.onSuccess(false)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                sb.onSuccess(false)
            }
        })
    }
}
