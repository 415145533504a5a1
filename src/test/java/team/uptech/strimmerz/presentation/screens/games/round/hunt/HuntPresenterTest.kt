/*
 * Tests the hunt round presenter with one fake that serves as both its view and its navigator and
 * logs each call as a line. Every test starts a THE_HUNT round, attaches the presenter in attach()
 * and feeds it events with round.send. Timers fire only on time.pass, so countdowns, the lock
 * after a wrong answer and the round-end buffer are checked step by step. Assertions read the view
 * lines, the sound ids played, the action-needed flags and the captured gateway actions.
 */
package team.uptech.strimmerz.presentation.screens.games.round.hunt

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import team.uptech.strimmerz.domain.game.flow.hunt.FinishHuntAnswerWaitingUseCase
import team.uptech.strimmerz.domain.game.flow.hunt.THSubmitAnswerUseCase
import team.uptech.strimmerz.domain.game.flow.hunt.model.HuntEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.hunt.model.HuntQuestion
import team.uptech.strimmerz.domain.game.flow.model.*
import team.uptech.strimmerz.domain.userGateway
import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM
import team.uptech.strimmerz.presentation.screens.games.round.*

class HuntPresenterTest {

    private class View : RecordingView(), HuntViewInterface, HuntNavigator {
        /**
         * Emitting here stands for the user entering an answer.
         */
        val answers = PublishSubject.create<String>()
        override fun showQuestion(questionText: String) = say("question", questionText)
        override fun showRoundTimeLeft(secondsLeft: Int) = say("timeLeft", secondsLeft)
        override fun showAnswerMessage(message: String) = say("message", message)
        override fun hideAnswerMessage() = say("hideMessage")
        override fun questionAnsweredEvents() = answers
        override fun clearAnswer() = say("clearAnswer")
        override fun setAnswersEnabled(enabled: Boolean) = say("answersEnabled", enabled)
        /**
         * Only the stats are logged, so tests see each answer row as its text.
         */
        override fun showRoundResult(results: RoundResultVM.HuntVM, roundBufferTime: Date, gifLink: String) = say("result", results.stats)
        override fun hideRoundResult() = say("hideResult")
    }

    @get:Rule
    val time = VirtualTime()
    private val round = TestRound(GameType.THE_HUNT)
    private val view = View()
    // The default end is 20_500 ms ahead, which the first countdown line shows as 20 seconds.
    private fun question(roundEnd: Date = inMs(20_500)) =
        HuntIncomingQuestionEvent("g1", "r1", listOf(HuntQuestion("h1", "Find it")), roundEnd, 2)

    @Before
    fun attach() {
        // Inside with(round), the test's view is named through this@HuntPresenterTest so the view
        // field is the one attached as view and as navigator.
        with(round) {
            HuntPresenter(Schedulers.trampoline(), flow, THSubmitAnswerUseCase(gateway, userGateway(), holder), sounds, noVibration,
                FinishHuntAnswerWaitingUseCase(gateway), actionNeeded, markRoundEnded).apply {
                attachView(this@HuntPresenterTest.view)
                attachNavigator(this@HuntPresenterTest.view)
            }
        }
    }

    @Test
    fun questionIsShownWithTheRoundsSecondsLeftAndAnswersOn() {
        round.send(question())
        // pass(0) runs the tasks already due at time zero, including the first countdown line.
        time.pass(0)
        // The order is question, hide message, enable answers, then time left.
        assertEquals(listOf("question Find it", "hideMessage", "answersEnabled true", "timeLeft 20"), view.said)
        // The question also marks an action as needed.
        assertEquals(listOf(true), round.needed.values())
    }

    @Test
    fun typedAnswerIsSubmitted() {
        round.send(question())
        // The submit uses game id g1 and the hunt question's id h1, with null for the index and
        // the typed text as the answer.
        view.answers.onNext("key")
        assertEquals(listOf(SubmitAnswer("g1", "h1", "ann", null, "key")), round.gateway.actions)
    }

    @Test
    fun roundTimeRunningOutTurnsAnswersOff() {
        // With an end 2500 ms ahead, passing 2000 ms logs 2, 1 and 0 seconds left and then turns
        // answers off.
        round.send(question(inMs(2500)))
        time.pass(2000)
        assertEquals(listOf("timeLeft 2", "timeLeft 1", "timeLeft 0", "answersEnabled false"), view.said.takeLast(4))
        // The last sound played is id 5.
        assertEquals(5, round.sounds.played.last())
    }

    @Test
    fun wrongAnswerLocksAnswersForTheWaitThenResetsTheAnswer() {
        // The wrong-answer event carries 3 as its wait; the reset is expected only when 3000
        // virtual ms have passed.
        round.send(question(), HuntAnsweredIncorrectlyEvent("Wrong", 3))
        assertEquals(listOf("message Wrong", "answersEnabled false"), view.said.takeLast(2))
        assertEquals(listOf(2), round.sounds.played)
        // At 2900 ms nothing has been sent; the next 100 ms reaches 3000 and sends
        // ResetHuntAnswer.
        time.pass(2900)
        assertEquals(emptyList<Any>(), round.gateway.actions)
        time.pass(100)
        assertEquals(listOf(ResetHuntAnswer), round.gateway.actions)
    }

    @Test
    fun correctAnswerClearsTheInputAndMovesOnAfterShowingIt() {
        // The next question is shown before the message, then the input is cleared. The reset
        // follows at 3000 ms.
        round.send(question(), HuntNextQuestionEvent("Right!", HuntQuestion("h2", "Next one")))
        assertEquals(listOf("question Next one", "message Right!", "clearAnswer"), view.said.takeLast(3))
        assertEquals(listOf(1), round.sounds.played)
        time.pass(3000)
        assertEquals(listOf(ResetHuntAnswer), round.gateway.actions)
    }

    @Test
    fun wonRoundTurnsAnswersOffWithTheWinSound() {
        // A win logs its message, disables answers and plays only id 15.
        round.send(question(), HuntWonEvent("Found them all"))
        assertEquals(listOf("message Found them all", "answersEnabled false"), view.said.takeLast(2))
        assertEquals(listOf(15), round.sounds.played)
    }

    @Test
    fun roundEndShowsHowManyFoundEachAnswerAndEndsTheRoundAfterTheBuffer() {
        // The stats text combines the row's count with the total of 300, and 0.5 becomes 50
        // percent.
        round.send(HuntEndRoundEvent("g1", inMs(5000), listOf(EndRoundAnswer("key", "12", 0.5f)), true, Score(1, 1), 300))
        assertEquals(listOf("result [AnswerVM(text=key, statsText=12 of 300, percentage=50)]"), view.said)
        // By 4500 ms the result is hidden, but EndRound waits until the 5000 ms end has passed,
        // checked here at 5100.
        time.pass(4500)
        view.assertSaid("hideResult")
        assertEquals(emptyList<Any>(), round.gateway.actions)
        time.pass(600)
        assertEquals(listOf(EndRound), round.gateway.actions)
    }
}
