/*
 * Builds the "show" module's view: a `DynamicShowContainer` with animations on, for the bottom
 * area only. Every other area part returns null.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.modules

import android.content.Context
import android.view.View

import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreaPart
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType
import team.uptech.strimmerz.presentation.screens.games.interaction.show.DynamicShowContainer

object ShowProducer : InteractionViewProducer {

    override fun getView(
        moduleType: ModuleType,
        moduleId: String,
        context: Context,
        area: InteractionAreaPart
    ): View? {
        return if (area == InteractionAreaPart.BOTTOM) {
            DynamicShowContainer(context).apply {
                setModuleId(moduleId)
                // This is the only difference from `DynamicContentsProducer`, which builds the
                // same container with animations off.
                animationsEnabled = true
            }
        } else null
    }

}
