package team.uptech.strimmerz.presentation.screens.home

/**
 * A view that binds to its presenter in attach() and lets go in detach().
 */
interface AttachableView : BackNavigationHandlingView {
    fun attach()
    fun detach()
    fun isVisible(): Boolean
}
