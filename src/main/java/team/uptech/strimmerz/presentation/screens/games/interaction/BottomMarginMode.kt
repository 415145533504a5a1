/*
 * Tells whether a module keeps the usual bottom margin or animates to a custom one.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction

sealed class BottomMarginMode {
    object Default : BottomMarginMode()
    class Custom(
            val marginToAnimateTo: Int
    ) : BottomMarginMode()
}
