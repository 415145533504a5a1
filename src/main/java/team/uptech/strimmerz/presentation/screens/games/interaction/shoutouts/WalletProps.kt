/*
 * Holds the currency balances, optional caption and optional icon that the wallet draws;
 * DEFAULT_INSTANCE has no balances.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts

import team.uptech.strimmerz.domain.user.model.Balance

data class WalletProps(
    val balances: List<Balance>,
    val text: String? = null,
    val icon: String? = null
) {
    companion object {
        val DEFAULT_INSTANCE = WalletProps(emptyList())
    }
}
