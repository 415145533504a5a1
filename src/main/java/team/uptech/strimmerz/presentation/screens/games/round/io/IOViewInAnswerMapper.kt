/*
 * Turns each Unit emission of a stream into the IN answer value.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import io.reactivex.functions.Function

private object IOViewInAnswerMapper : Function<Unit, IOViewInterface.InOrOutAnswer> {
    override fun apply(it: Unit) = IOViewInterface.InOrOutAnswer.IN
}
