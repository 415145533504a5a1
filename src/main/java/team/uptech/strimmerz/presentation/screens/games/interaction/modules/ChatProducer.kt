/*
 * Supplies the chat module's view. It gives a `LegacyChatView` for the bottom area and nothing
 * elsewhere.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.modules

import android.content.Context
import android.view.View

import team.uptech.strimmerz.presentation.screens.games.chat.LegacyChatView
import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreaPart
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType

object ChatProducer : InteractionViewProducer {

    override fun getView(
        moduleType: ModuleType,
        moduleId: String,
        context: Context,
        area: InteractionAreaPart
    ): View? {
        return when (area) {
            // `moduleType` and `moduleId` are ignored. Every call builds a fresh view.
            InteractionAreaPart.BOTTOM -> LegacyChatView(context)
            else -> null
        }
    }

}
