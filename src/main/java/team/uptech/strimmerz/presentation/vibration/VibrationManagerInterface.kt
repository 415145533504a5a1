/*
 * Declares the haptic effects callers can trigger without touching the Vibrator directly.
 */
package team.uptech.strimmerz.presentation.vibration

interface VibrationManagerInterface {

    fun vibrateTick()
    fun vibrateDoubleTick()
    fun vibrateRTBSelectionChange()
    fun vibrateConfettiPattern()
}
