/*
 * Marks the chat entry of the interaction bar. It holds only the base module's icon, selected icon
 * and shoutout visibility.
 */
package team.uptech.strimmerz.domain.game.interaction_modules.chat

import team.uptech.strimmerz.domain.game.interaction_modules.InteractionModule

class ChatModule(
    icon: String,
    selectedIcon: String,
    shoutoutsVisible: Boolean
) :
    InteractionModule(
        icon,
        selectedIcon,
        shoutoutsVisible
    ) {
    override fun toString() = super.toString() + "ChatModule()"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so equality then rests on the base fields alone.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        return true
    }
}
