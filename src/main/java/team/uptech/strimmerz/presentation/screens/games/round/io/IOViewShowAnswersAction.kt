/*
 * Spins the wheel to the given index and, after the same duration, posts the result text so that
 * it appears as the spin ends.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import team.uptech.strimmerz.R

/**
 * ioView, userColor and finalColor stay public so the posted runnable can read them.
 */
internal class IOViewShowAnswersAction(val ioView: IOView, private val spinIndex: Int,
                                      private val spinDuration: Long,
                                      private val endAnimationListener: (() -> Unit)?,
                                      val userColor: String, val finalColor: String) : (() -> Unit) {
    override fun invoke() {
        ioView.findViewById<IOWheel>(R.id.wheelView).rotate(spinIndex, spinDuration, endAnimationListener)
        ioView.postDelayed(IOViewAnswerResultRunnable(this), spinDuration)
    }

}
