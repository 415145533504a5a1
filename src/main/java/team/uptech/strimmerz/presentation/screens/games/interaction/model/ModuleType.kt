/*
 * Names the kinds of interaction module the screen can show: three singletons plus `DYNAMIC`,
 * which carries a module id. It also maps domain `InteractionModule` instances onto these kinds.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.model

import team.uptech.strimmerz.domain.game.interaction_modules.InteractionModule
import team.uptech.strimmerz.domain.game.interaction_modules.chat.ChatModule
import team.uptech.strimmerz.domain.game.interaction_modules.dynamic.DynamicModule
import team.uptech.strimmerz.domain.game.interaction_modules.emoji.EmojiModule
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutsModule

sealed class ModuleType {

    object SHOUTOUTS : ModuleType()
    object CHAT : ModuleType()
    object EMOJI : ModuleType()
    /**
     * As a data class, two `DYNAMIC` values with the same id are equal. This is why
     * `DYNAMIC("show")` equals `SHOW`.
     */
    data class DYNAMIC(val moduleId: String): ModuleType()

    companion object {

        /**
         * A shared `DYNAMIC` value for the "show" module. The view factory tests for it before the
         * general `DYNAMIC` case.
         */
        val SHOW = DYNAMIC("show")

        /**
         * The type checks run in order, and the first match wins. A dynamic module of type "show"
         * maps to `SHOW`; any other dynamic type keeps its type string as the id. Any module that
         * is not one of the four checked classes throws `IllegalArgumentException`.
         */
        fun fromInteractionModule(module: InteractionModule) = when {
            module is ChatModule -> CHAT
            module is ShoutoutsModule -> SHOUTOUTS
            module is EmojiModule -> EMOJI
            module is DynamicModule -> {
                if (module.type == "show") SHOW
                else DYNAMIC(module.type)
            }
            else -> throw IllegalArgumentException("Illegal Interaction Module parsed to ModuleType")
        }

    }

}
