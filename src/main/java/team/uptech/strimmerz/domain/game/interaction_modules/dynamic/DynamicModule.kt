/*
 * Describes a module whose content arrives at runtime: a type string, its parsed contents and an
 * optional meta bar, on top of the base icon and visibility fields.
 */
package team.uptech.strimmerz.domain.game.interaction_modules.dynamic

import team.uptech.strimmerz.data.socket.model.incoming.interaction_bar.DynamicModuleContents
import team.uptech.strimmerz.data.templates_parsing.MetaBarContent
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionModule

class DynamicModule(
    icon: String,
    selectedIcon: String,
    shoutoutsVisible: Boolean,
    val type: String,
    val data: DynamicModuleContents,
    val metabar: MetaBarContent?
) : InteractionModule(icon, selectedIcon, shoutoutsVisible)
