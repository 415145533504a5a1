/*
 * Abstract base for interaction modules that holds two icon strings and a shoutouts flag. Its
 * equals and hashCode are based on those three values.
 */
package team.uptech.strimmerz.domain.game.interaction_modules

abstract class InteractionModule(
    val icon: String,
    val selectedIcon: String,
    val shoutoutsVisible: Boolean
) {
    override fun toString(): String {
        return "InteractionModule(icon='$icon', selectedIcon='$selectedIcon', shoutoutsVisible=$shoutoutsVisible)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means two different subclasses are never equal, even with
        // matching icons and flag. Fields added in subclasses are never compared.
        if (javaClass != other?.javaClass) return false

        other as InteractionModule

        if (icon != other.icon) return false
        if (selectedIcon != other.selectedIcon) return false
        if (shoutoutsVisible != other.shoutoutsVisible) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal modules always share a hash
     * code.
     */
    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + selectedIcon.hashCode()
        result = 31 * result + shoutoutsVisible.hashCode()
        return result
    }
}
