/*
 * Builds the view for dynamic modules other than "show". It returns a `DynamicShowContainer` bound
 * to the module id, with animations off, in the bottom area, and null in the top area.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.modules

import android.content.Context
import android.view.View

import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreaPart
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType
import team.uptech.strimmerz.presentation.screens.games.interaction.show.DynamicShowContainer

object DynamicContentsProducer : InteractionViewProducer {

    override fun getView(
        moduleType: ModuleType,
        moduleId: String,
        context: Context,
        area: InteractionAreaPart
    ): View? {
        // This `when` has no `else`, so adding a new area part makes it fail to compile until that
        // part is handled here.
        return when (area) {
            InteractionAreaPart.TOP -> null
            InteractionAreaPart.BOTTOM -> {
                DynamicShowContainer(context).apply {
                    // The id comes from `ModuleType.DYNAMIC.moduleId`, by way of
                    // `InteractionViewFactory`.
                    setModuleId(moduleId)
                    animationsEnabled = false
                }
            }
        }
    }

}
