/*
 * Extends the base view contract with render, which redraws the wallet from a WalletProps value.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts

import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface WalletViewInterface : BaseViewInterface {
    fun render(props: WalletProps)
}
