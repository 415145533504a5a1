// Stand-in for Play Billing's BillingFlowParams (the served 4.0 differs from the calls): which product a purchase flow is for.
package com.android.billingclient.api

class BillingFlowParams private constructor(val sku: String, val skuType: String) {
    class Builder internal constructor() {
        private var sku: String? = null
        private var skuType = BillingClient.SkuType.INAPP

        fun setSku(sku: String) = apply { this.sku = sku }
        fun setType(skuType: String) = apply { this.skuType = skuType }
        fun build() = BillingFlowParams(requireNotNull(sku) { "setSku was not called" }, skuType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
