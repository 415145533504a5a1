/*
 * Lets a view choose its bottom margin mode from the keyboard height.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction

interface ViewWithCustomKeyboardAnimation {
    fun bottomMarginForKeyboardMode(keyboardHeight: Int): BottomMarginMode
}
