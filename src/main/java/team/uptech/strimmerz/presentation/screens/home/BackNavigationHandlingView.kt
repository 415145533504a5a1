package team.uptech.strimmerz.presentation.screens.home

/**
 * A view that may consume a back press before its host handles it.
 */
interface BackNavigationHandlingView {
    /**
     * True when the back press was handled here; by default nothing is handled.
     */
    fun handleBackwardNavigation(): Boolean = false
}
