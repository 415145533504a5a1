/*
 * A success flag plus the list of store items.
 */
package team.uptech.strimmerz.data.api.model.response

data class StoreResponse(
        val success: Boolean,
        val store: List<StoreItem>
) {
    /**
     * Cost and coins are held as strings, not numbers.
     */
    data class StoreItem(
            val cost: String,
            val coins: String,
            val image: String,
            val banner: String,
            val identifier: String
            )
}
