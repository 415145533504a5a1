/*
 * Defines store access: listing purchasable items, and verifying a receipt with a vendor id and
 * token.
 */
package team.uptech.strimmerz.domain.store

import io.reactivex.Single

interface StoreGatewayInterface {

    fun getStore(): Single<List<StoreItem>>

    fun verifyReceipt(vendorId: String,token: String, receiptString: String): Single<ReceiptVerificationResponse>
}
