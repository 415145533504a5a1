/*
 * Displays the answer result text using the parent spin action's user and final colors.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

internal class IOViewAnswerResultRunnable(private val parent: IOViewShowAnswersAction) : Runnable {
    override fun run() {
        parent.ioView.showAnswerResultText(parent.userColor, parent.finalColor)
    }
}
