// Stand-in for Play Billing's BillingClient (the served 4.0 differs from the calls): a local store where nothing gets paid, unless a test turns on testPurchases.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import org.json.JSONObject
import java.util.UUID

/**
 * Results arrive on the main thread, later, as from the store app. A launched purchase flow ends
 * USER_CANCELED; with [testPurchases] on it ends OK with a new [Purchase], owned until consumed.
 */
class BillingClient private constructor(context: Context, private val listener: PurchasesUpdatedListener) {
    private val packageName = context.packageName
    private val mainHandler = Handler(Looper.getMainLooper())
    private val owned = mutableListOf<Purchase>()

    @Volatile
    private var ready = false

    fun startConnection(stateListener: BillingClientStateListener) {
        mainHandler.post {
            ready = true
            stateListener.onBillingSetupFinished(BillingResponse.OK)
        }
    }

    fun queryPurchases(skuType: String): Purchase.PurchasesResult = when {
        !ready -> Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, emptyList())
        skuType != SkuType.INAPP -> Purchase.PurchasesResult(BillingResponse.OK, emptyList())
        else -> Purchase.PurchasesResult(BillingResponse.OK, synchronized(owned) { owned.toList() })
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        if (!ready) return BillingResponse.SERVICE_DISCONNECTED
        val paid = testPurchases
        mainHandler.post {
            if (!paid) {
                listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null)
                return@post
            }
            val purchase = synchronized(owned) {
                if (owned.any { it.sku == params.sku }) null else newPurchase(params.sku).also { owned += it }
            }
            if (purchase == null) {
                listener.onPurchasesUpdated(BillingResponse.ITEM_ALREADY_OWNED, null)
            } else {
                listener.onPurchasesUpdated(BillingResponse.OK, mutableListOf(purchase))
            }
        }
        return BillingResponse.OK
    }

    fun consumeAsync(purchaseToken: String, consumeListener: ConsumeResponseListener) {
        mainHandler.post {
            val consumed = synchronized(owned) { owned.removeAll { it.purchaseToken == purchaseToken } }
            consumeListener.onConsumeResponse(
                if (consumed) BillingResponse.OK else BillingResponse.ITEM_NOT_OWNED,
                purchaseToken
            )
        }
    }

    private fun newPurchase(sku: String): Purchase {
        val orderId = "GPA.${UUID.randomUUID()}"
        val token = UUID.randomUUID().toString()
        val json = JSONObject()
            .put("orderId", orderId)
            .put("packageName", packageName)
            .put("productId", sku)
            .put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", 0)
            .put("purchaseToken", token)
        return Purchase(orderId, sku, token, json.toString())
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(context, requireNotNull(listener) { "setListener was not called" })
    }

    object BillingResponse {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    companion object {
        /**
         * Test-only switch, never set by the app: when on, a launched purchase flow is paid and
         * reports OK with a Purchase. Off by default, so every flow ends USER_CANCELED.
         */
        @VisibleForTesting
        @Volatile
        @JvmStatic
        var testPurchases = false

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}
