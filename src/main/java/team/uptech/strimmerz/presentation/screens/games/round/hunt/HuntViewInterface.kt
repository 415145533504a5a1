/*
 * Screen contract for the hunt round: shows the question, seconds left and answer messages, clears
 * the answer, and emits submitted answers as an Observable.
 */
package team.uptech.strimmerz.presentation.screens.games.round.hunt

import io.reactivex.Observable
import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface HuntViewInterface : BaseViewInterface {
    fun showQuestion(questionText : String)
    fun showRoundTimeLeft(secondsLeft : Int)
    fun showAnswerMessage(message : String)
    fun hideAnswerMessage()
    fun questionAnsweredEvents() : Observable<String>
    fun clearAnswer()
}
