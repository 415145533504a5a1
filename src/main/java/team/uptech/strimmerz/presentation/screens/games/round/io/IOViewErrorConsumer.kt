/*
 * Handles any error it receives by logging a fixed Throwable about the in/out timer font through
 * the view's logError.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import io.reactivex.functions.Consumer

import team.uptech.strimmerz.utils.logError

private class IOViewErrorConsumer(private val ioView: IOView) :
        Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ioView.logError(Throwable("Failed to retrieve font for in out timer in IOView"))
    }
}
