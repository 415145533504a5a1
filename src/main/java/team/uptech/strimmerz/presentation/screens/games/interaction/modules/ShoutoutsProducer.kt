/*
 * Supplies the shoutouts module's views. Among the producers here, it is the only one that fills
 * the top area as well, with a `WalletView`; the bottom area gets a `ShoutoutsModuleView`.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.modules

import android.content.Context
import android.view.View

import org.jetbrains.anko.dip

import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreaPart
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleView
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.WalletView

object ShoutoutsProducer : InteractionViewProducer {

    override fun getView(
        moduleType: ModuleType,
        moduleId: String,
        context: Context,
        area: InteractionAreaPart
    ): View? {
        return when (area) {
            InteractionAreaPart.TOP -> WalletView(context).apply {
                // `dip(15)` turns 15 dp into pixels for the screen's density, so the wallet sits
                // 15 dp in from the left. At a density of 2.0, this gives 30 px.
                setPadding(context.dip(15), 0, 0, 0)
            }
            InteractionAreaPart.BOTTOM -> ShoutoutsModuleView(context)
        }
    }

}
