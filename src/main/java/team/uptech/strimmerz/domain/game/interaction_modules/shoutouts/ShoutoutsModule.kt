/*
 * Describes the shoutouts module: its tiers and the currencies it accepts, on top of the base
 * module fields. Equality and hashing cover both lists as well as the base.
 */
package team.uptech.strimmerz.domain.game.interaction_modules.shoutouts

import team.uptech.strimmerz.domain.game.interaction_modules.InteractionModule
import team.uptech.strimmerz.domain.user.model.CurrencyType

class ShoutoutsModule(
    icon: String,
    selectedIcon: String,
    shoutoutsVisible: Boolean,
    val tiers: List<ShoutoutsTier>,
    val supportedCurrencies: List<CurrencyType>
) : InteractionModule(
    icon,
    selectedIcon,
    shoutoutsVisible
) {
    override fun toString() = super.toString() + "ShoutoutsModule(tiers=$tiers, " +
            "supportedCurrencies=$supportedCurrencies)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact class here is what keeps the cast below from failing.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ShoutoutsModule

        // List equality depends on order, so the same tiers in a different order make two modules
        // unequal.
        if (tiers != other.tiers) return false
        if (supportedCurrencies != other.supportedCurrencies) return false

        return true
    }

    /**
     * Folds the base hash with both lists using the multiplier 31, and hashes the same fields that
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tiers.hashCode()
        result = 31 * result + supportedCurrencies.hashCode()
        return result
    }
}
