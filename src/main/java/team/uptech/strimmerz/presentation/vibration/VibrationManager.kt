/*
 * Plays short haptic patterns through the system Vibrator, which is looked up once from the given
 * Context. Each method uses the VibrationEffect API on Android O (API 26) and later, and the older
 * vibrate overloads below that, with the same timings on both paths. Ticks are single fixed-length
 * pulses, while the double tick and the confetti effect are waveforms.
 */
package team.uptech.strimmerz.presentation.vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class VibrationManager(context: Context) : VibrationManagerInterface {

    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    override fun vibrateTick() {
        val duration = 75L
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(duration)
        }
    }

    override fun vibrateDoubleTick() {
        // Waveform timings are in milliseconds and alternate off and on, starting with a zero
        // delay, so this is two 100 ms pulses with a 100 ms pause between them. The repeat index
        // -1 plays the pattern once.
        val pattern = longArrayOf(0, 100, 100, 100)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        } else {
            vibrator.vibrate(pattern, -1)
        }
    }

    override fun vibrateRTBSelectionChange() {
        val duration = 15L
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(duration)
        }
    }

    override fun vibrateConfettiPattern() {
        // The same off/on layout as the double tick: two 250 ms pulses separated by a 100 ms gap,
        // played once.
        val pattern = longArrayOf(0, 250, 100, 250)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        } else {
            vibrator.vibrate(pattern, -1)
        }
    }

}
