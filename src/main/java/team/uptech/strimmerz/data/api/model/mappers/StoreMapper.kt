/*
 * Copies a store response item's cost, coins, image, banner and identifier into a domain store
 * item, one to one.
 */
package team.uptech.strimmerz.data.api.model.mappers

import team.uptech.strimmerz.data.api.model.response.StoreResponse
import team.uptech.strimmerz.domain.store.StoreItem

object StoreMapper {
    fun toStoreItem(item: StoreResponse.StoreItem): StoreItem {
        return StoreItem(
            cost = item.cost,
            coins = item.coins,
            image = item.image,
            banner = item.banner,
            identifier = item.identifier
        )
    }
}
