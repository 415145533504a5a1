/*
 * Supplies the emoji module's view. It gives an `EmojiChatView` for the bottom area and null for
 * the top.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.modules

import android.content.Context
import android.view.View

import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreaPart
import team.uptech.strimmerz.presentation.screens.games.interaction.emoji.EmojiChatView
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType

object EmojiProducer : InteractionViewProducer {

    override fun getView(
        moduleType: ModuleType,
        moduleId: String,
        context: Context,
        area: InteractionAreaPart
    ): View? {
        return when (area) {
            InteractionAreaPart.TOP -> null
            InteractionAreaPart.BOTTOM -> EmojiChatView(context)
        }
    }

}
