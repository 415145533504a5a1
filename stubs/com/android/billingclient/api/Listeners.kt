// Stand-in for Play Billing's listener interfaces (the served 4.0 differs from the calls): setup, purchase and consume results.
package com.android.billingclient.api

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResponse: Int)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(responseCode: Int, purchaseToken: String)
}
