/*
 * Routes a `ModuleType` and an area part to the matching producer, and passes a module id along.
 * The fixed singletons get fixed ids ("show", "chat", "shoutouts", "emoji"), while `DYNAMIC`
 * values pass their own `moduleId`. A null result means that nothing is shown in that area.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.modules

import android.content.Context
import android.view.View

import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreaPart
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType

object InteractionViewFactory {

    fun getView(
        moduleType: ModuleType,
        context: Context,
        area: InteractionAreaPart
    ): View? {
        return when {
            // This test must stay ahead of the `is ModuleType.DYNAMIC` branch. `SHOW` is itself a
            // `DYNAMIC`, so `DYNAMIC("show")` reaches `ShowProducer` (animations on) and not
            // `DynamicContentsProducer` (animations off).
            moduleType == ModuleType.SHOW -> ShowProducer.getView(moduleType, "show", context, area)
            moduleType == ModuleType.CHAT -> ChatProducer.getView(moduleType, "chat", context, area)
            moduleType == ModuleType.SHOUTOUTS -> ShoutoutsProducer.getView(
                moduleType,
                "shoutouts",
                context,
                area
            )
            moduleType == ModuleType.EMOJI -> EmojiProducer.getView(moduleType, "emoji", context, area)
            // Any dynamic id other than "show" lands here. For example, `DYNAMIC("poll")` passes
            // "poll" through as the module id.
            moduleType is ModuleType.DYNAMIC -> DynamicContentsProducer.getView(
                moduleType,
                moduleType.moduleId,
                context,
                area
            )
            else -> null
        }
    }

}
