/*
 * Supplies the emitter view and the activity used for resources, plus start and stop hooks for the
 * confetti.
 */
package team.uptech.strimmerz.presentation.widget

import android.app.Activity
import android.view.View

interface ConfettiWindow {
    val emitter: View
    val activity: Activity
    fun playConfettiAnimation(
            emittingDuration: Long,
            animationDuration: Long
    )
    fun stopConfettiAnimation()
}
