// Stand-in for Play Billing's Purchase (the served 4.0 differs from the calls): one bought product, with the store's JSON receipt.
package com.android.billingclient.api

class Purchase internal constructor(
    val orderId: String,
    val sku: String,
    val purchaseToken: String,
    /** The receipt: orderId, packageName, productId, purchaseTime, purchaseState (0) and purchaseToken. */
    val originalJson: String
) {
    class PurchasesResult internal constructor(val responseCode: Int, val purchasesList: List<Purchase>)
}
