/*
 * Forwards an animator's start and end events to two optional callbacks; a null callback skips
 * that event, and a cancelled animation still reaches onAnimationEnd.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class IOViewWheelAnimationListener(private val startListener: (() -> Unit)?, private val endListener: (() -> Unit)?): AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?) {
        startListener?.invoke()
    }

    override fun onAnimationEnd(animation: Animator?) {
        endListener?.invoke()
    }
}
