/*
 * Turns a Wallet template into WalletProps and renders them on the WalletView this holder wraps,
 * so the list item shows the wallet's balances, text and icon. A missing display amount becomes an
 * empty string and a missing amount becomes zero, and a null balance list becomes an empty list.
 */
package team.uptech.strimmerz.presentation.templates.wallet

import androidx.recyclerview.widget.RecyclerView
import team.uptech.strimmerz.domain.home.model.templates.Wallet
import team.uptech.strimmerz.domain.user.model.Balance
import team.uptech.strimmerz.domain.user.model.Currency
import team.uptech.strimmerz.domain.user.model.CurrencyType
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.WalletProps
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.WalletView

class WalletViewHolder(private val walletView: WalletView) :
    RecyclerView.ViewHolder(walletView) {

    fun bind(wallet: Wallet) {
        walletView.render(
            WalletProps(
                wallet.balances?.map {
                    Balance(
                        it.displayCurrencyAmount ?: "",
                        it.currencyAmount ?: 0f,
                        Currency(CurrencyType.fromId(it.currencyType), it.currencyImage)
                    )
                } ?: listOf(),
                wallet.text,
                wallet.icon
            )
        )
    }

}
