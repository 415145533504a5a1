/*
 * The common shape of each module's view producer. A producer returns a view for one area part, or
 * null when the module has nothing to show there.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.modules

import android.content.Context
import android.view.View

import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreaPart
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType

interface InteractionViewProducer {

    fun getView(
        moduleType: ModuleType,
        moduleId: String,
        context: Context,
        area: InteractionAreaPart
    ): View?

}
