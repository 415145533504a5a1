/*
 * Exposes the store's purchasable items by passing the store gateway's list through unchanged.
 */
package team.uptech.strimmerz.domain.store

import io.reactivex.Single

class GetAvailablePurchasesUseCase(
        private val storeGateway: StoreGatewayInterface
) {

    fun getAvailablePurchases(): Single<List<StoreItem>> {
        return storeGateway.getStore()
    }

}
