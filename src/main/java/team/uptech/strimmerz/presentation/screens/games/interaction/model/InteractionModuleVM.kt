/*
 * Holds the display state of one interaction-module tab: which module it is, its normal and
 * selected icons, whether shoutouts are visible, whether it is selected, and any pages plus a page
 * to open. `showPip` is derived from `hasPip` and `selected`. `equals` and `hashCode` are
 * overridden so that only `type`, `icon`, `selectedIcon` and `shoutoutsVisible` count. Two
 * instances that differ only in `selected`, `hasPip`, `pages` or `pageToOpen` therefore compare
 * equal.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.model

import team.uptech.strimmerz.data.api.model.response.templates.PageView

data class InteractionModuleVM (
    val type: ModuleType,
    val icon: String,
    val selectedIcon: String,
    val shoutoutsVisible: Boolean,
    val selected: Boolean,
    private val hasPip: Boolean,
    val pages: List<PageView> = emptyList(),
    val pageToOpen: String? = null
) {
    /**
     * The pip shows only for an unselected module that has one. For example, hasPip=true with
     * selected=false gives true, and selecting the tab turns it to false.
     */
    val showPip: Boolean
        get() = hasPip && !selected

    // Equality only looks at the module identity and its visibility flag
    override fun equals(other: Any?): Boolean {
        // Every field listed here must also be mixed into `hashCode`, so that equal objects keep
        // equal hashes.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InteractionModuleVM

        if (type != other.type) return false
        if (icon != other.icon) return false
        if (selectedIcon != other.selectedIcon) return false
        if (shoutoutsVisible != other.shoutoutsVisible) return false

        return true
    }

    override fun hashCode(): Int {
        // This combines the same four fields as `equals` with the usual 31-multiplier chain, so it
        // stays consistent with `equals`.
        var result = type.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + selectedIcon.hashCode()
        result = 31 * result + shoutoutsVisible.hashCode()
        return result
    }
}
