/*
 * Describes the emoji module: a title and the emoji strings it offers, plus the base icon
 * settings.
 */
package team.uptech.strimmerz.domain.game.interaction_modules.emoji

import team.uptech.strimmerz.domain.game.interaction_modules.InteractionModule

class EmojiModule(
    icon: String,
    selectedIcon: String,
    shoutoutsVisible: Boolean,
    val title: String,
    val emojis: List<String>
) :
    InteractionModule(icon, selectedIcon, shoutoutsVisible)
