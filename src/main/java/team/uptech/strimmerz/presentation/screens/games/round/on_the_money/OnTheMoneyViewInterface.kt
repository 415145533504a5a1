/*
 * Defines the screen the on-the-money presenter drives. Answer taps flow in as one stream, and
 * question, answer, round-end, progress and haptic calls flow back out. Every method returns Unit
 * except the tap stream, so the presenter pushes state and never reads it back from the view.
 */
package team.uptech.strimmerz.presentation.screens.games.round.on_the_money

import io.reactivex.Observable
import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer
import team.uptech.strimmerz.domain.game.flow.model.Question
import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.screens.games.model.QuestionVM

interface OnTheMoneyViewInterface : BaseViewInterface {

    /**
     * Each pair is (questionId, answer). The presenter destructures it in that order and passes
     * both to FFSubmitAnswerUseCase.submitAnswer.
     */
    fun questionAnsweredEvents(): Observable<Pair<Int, String>>

    fun showQuestion(question: QuestionVM, answersEnabled: Boolean)

    fun showAnswer(questionType: Question.QuestionType, wasPlaying: Boolean, correctAnswer: String, username: String)

    /**
     * The presenter passes the round state's wasCorrect as wasPlaying and score.isCorrect as
     * wasCorrect. Both scores arrive already converted to strings.
     */
    fun showEndRound(wasPlaying: Boolean,
                     wasCorrect:Boolean,
                     answersStats: List<EndRoundAnswer>,
                     appUserChoice:String?,
                     gifLink: String,
                     totalScore: String,
                     roundScore: String)

    fun showLifelineUsed(totalScore: String, roundPoints: String)
    fun setAnswersEnabled(enabled: Boolean)
    /**
     * The presenter sends either secondsLeft with the pulse flag, or progressPercent alone. The
     * other parameters keep their null or false defaults.
     */
    fun updateQuestionProgress(
            secondsLeft: Int? = null,
            progressPercent: Int? = null,
            shouldPlayPulseAnimation: Boolean = false)

    fun vibrateTick()
    fun vibrateDoubleTick()
    fun showTimeIsUp()
    fun hideEndRound()
}
