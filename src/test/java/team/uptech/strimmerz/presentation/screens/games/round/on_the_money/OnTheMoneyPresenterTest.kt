/*
 * Tests the On the Money round presenter: showing a question, answer taps, the reveal, the round
 * end with its lifeline offer, and lifeline use. Each test attaches the presenter to an
 * ON_THE_MONEY round with the shared user fixture, pushes events with round.send and passes
 * virtual time where a timer matters. Checks cover the logged view lines, the sound ids, the
 * captured gateway actions, the action-needed flags and the toasts shown.
 */
package team.uptech.strimmerz.presentation.screens.games.round.on_the_money

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import team.uptech.strimmerz.data.socket.model.incoming.ToastType
import team.uptech.strimmerz.domain.ann
import team.uptech.strimmerz.domain.game.flow.model.*
import team.uptech.strimmerz.domain.game.flow.on_the_money.FFSubmitAnswerUseCase
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.*
import team.uptech.strimmerz.domain.userGateway
import team.uptech.strimmerz.presentation.screens.games.model.QuestionVM
import team.uptech.strimmerz.presentation.screens.games.round.*

class OnTheMoneyPresenterTest {

    // Each answer is an index paired with its text.
    private class View : RecordingView(), OnTheMoneyViewInterface {
        val answers = PublishSubject.create<Pair<Int, String>>()
        override fun questionAnsweredEvents() = answers
        override fun showQuestion(question: QuestionVM, answersEnabled: Boolean) = say("question", question.question, answersEnabled)
        override fun showAnswer(questionType: Question.QuestionType, wasPlaying: Boolean, correctAnswer: String, username: String) =
            say("answer", correctAnswer, username)
        override fun showEndRound(
            wasPlaying: Boolean, wasCorrect: Boolean, answersStats: List<EndRoundAnswer>, appUserChoice: String?,
            gifLink: String, totalScore: String, roundScore: String
        ) = say("endRound", wasPlaying, wasCorrect, appUserChoice, totalScore, roundScore)
        override fun showLifelineUsed(totalScore: String, roundPoints: String) = say("lifelineUsed", totalScore, roundPoints)
        override fun setAnswersEnabled(enabled: Boolean) = say("answersEnabled", enabled)
        override fun updateQuestionProgress(secondsLeft: Int?, progressPercent: Int?, shouldPlayPulseAnimation: Boolean) = Unit
        override fun vibrateTick() = Unit
        override fun vibrateDoubleTick() = Unit
        override fun showTimeIsUp() = say("timeIsUp")
        override fun hideEndRound() = say("hideEndRound")
    }

    @get:Rule
    val time = VirtualTime()
    private val round = TestRound(GameType.ON_THE_MONEY)
    private val view = View()
    // The question gives 10_000 ms to answer.
    private val question = FFIncomingQuestionEvent("q1", "g1", "r", "How much?", listOf("1", "2"), inMs(10_000))
    // Builds a new event on each call. It carries a total score of 10, round points of 4 and a
    // one-lifeline offer.
    private fun roundEnd() = FFEndRoundEvent("g1", inMs(5000), emptyList(), true, FFScore(10, 4, true), oneLifelineInfo)

    @Before
    fun attach() {
        with(round) {
            // ann is the user fixture whose name the reveal lines show.
            OnTheMoneyPresenter(flow, ann, Schedulers.trampoline(), sounds, FFSubmitAnswerUseCase(gateway, userGateway(), holder),
                actionNeeded, markRoundEnded).attachView(view)
        }
    }

    @Test
    fun questionIsShownWithItsTimerAndAsksForAction() {
        round.send(question)
        // pass(0) runs the tasks already due, so the question line is logged.
        time.pass(0)
        assertEquals(listOf("question How much? true"), view.said)
        assertEquals(listOf(true), round.needed.values())
        // Showing the question plays only id 3.
        assertEquals(listOf(3), round.sounds.played)
    }

    @Test
    fun tappedAnswerIsRecordedAndSubmittedOncePerThrottleWindow() {
        round.send(question)
        // The first tap records "2" and submits index 1. The second falls inside the throttle
        // window and is dropped, so id 0 plays once.
        view.answers.onNext(1 to "2")
        view.answers.onNext(0 to "1")
        assertEquals(listOf(FFRecordAnswer("2"), SubmitAnswer("g1", "q1", "ann", 1, null)), round.gateway.actions)
        assertEquals(listOf(0), round.sounds.played)
    }

    @Test
    fun revealPlaysTheCorrectSoundOnlyForTheUsersOwnAnswer() {
        // Both reveals show answer 2. The user answered 2 the first time and 1 the second, and the
        // two reveals play ids 1 and 2.
        round.send(question, FFSubmittedAnswerEvent("2"), FFDisplayAnswerEvent("g1", "2", true))
        round.send(question.copyWithId("q2"), FFSubmittedAnswerEvent("1"), FFDisplayAnswerEvent("g1", "2", true))
        assertEquals(listOf("answer 2 ann", "answer 2 ann"), view.said.filter { it.startsWith("answer") })
        assertEquals(listOf(1, 2), round.sounds.played)
    }

    @Test
    fun roundEndShowsTheScoreOffersTheLifelineOnceAndEndsTheRoundAfterTheBuffer() {
        // Two round-end events arrive, yet the lifeline toast is shown only once. The end line
        // reads: was playing, correct, choice 2, total 10, round 4.
        round.send(question, FFSubmittedAnswerEvent("2"), roundEnd(), roundEnd())
        view.assertSaid("endRound true true 2 10 4")
        assertEquals(listOf(lifelineToast to ToastType.LIFELINE), round.toastsShown.values())
        time.pass(4500)
        view.assertSaid("hideEndRound")
        // EndRound is checked at 4500 ms and again at 5100 ms, after the 5000 ms end has passed.
        assertEquals(false, EndRound in round.gateway.actions)
        time.pass(600)
        assertEquals(true, EndRound in round.gateway.actions)
    }

    @Test
    fun lifelineUsedShowsTheNewScoreAndClearsTheActionNeeded() {
        // Using a lifeline shows the new scores 12 and 6 and sets the last action-needed value to
        // false.
        round.send(roundEnd(), UsedLifelineEvent(Score(12, 6)))
        view.assertSaid("lifelineUsed 12 6")
        assertEquals(false, round.needed.values().last())
    }

    // Rebuilds the event with every field kept but the id, so the second send carries a different
    // question id.
    private fun FFIncomingQuestionEvent.copyWithId(id: String) =
        FFIncomingQuestionEvent(id, gameId, roundName, this.question, answers, timeToAnswerQuestion)
}
