/*
 * Screen actions the hunt presenter calls: turning answer input on or off and showing or hiding
 * the round result.
 */
package team.uptech.strimmerz.presentation.screens.games.round.hunt

import java.util.Date

import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM

interface HuntNavigator {
    fun setAnswersEnabled(enabled: Boolean)
    fun showRoundResult(results: RoundResultVM.HuntVM, roundBufferTime: Date, gifLink: String)
    fun hideRoundResult()
}
