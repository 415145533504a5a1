package team.uptech.strimmerz.presentation.keyboard_height

fun interface KeyboardHeightObserver {
    /**
     * height is 0 when the soft keyboard is closed; orientation is the Configuration orientation.
     */
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}
