/*
 * Checks how the letter-guessing round presenter turns game-flow events into view calls, gateway
 * actions, sounds and toasts. A recording view logs the calls the tests inspect, TestRound
 * supplies the flow, gateway, sounds and round hooks, and VirtualTime lets tests step past
 * deadlines. Each test feeds events through round.send, then compares the recorded lines, gateway
 * actions or sound ids with what the presenter should produce.
 */
package team.uptech.strimmerz.presentation.screens.games.round.picture_this

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import team.uptech.strimmerz.data.socket.model.incoming.ToastType
import team.uptech.strimmerz.domain.ann
import team.uptech.strimmerz.domain.game.flow.model.*
import team.uptech.strimmerz.domain.game.flow.picture_this.*
import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM
import team.uptech.strimmerz.presentation.screens.games.round.*

class PictureThisPresenterTest {

    // Calls the tests inspect go through say, which records the call name and its arguments as one
    // space-separated line in said, as in "letter A true [, A, ] null"; the others return Unit.
    private class View : RecordingView(), PictureThisViewInterface {
        /**
         * Pushing a string here acts as the user typing a letter, read by the presenter through
         * letterEnteredEvents.
         */
        val letters = PublishSubject.create<String>()
        override fun showQuestion(question: PTQuestionVM) = say("question", question.word, question.score)
        override fun showAnswer(correct: Boolean, correctAnswer: List<String>, isUserStillInGame: Boolean) = say("answer", correct, correctAnswer)
        override fun showRoundResult(result: RoundResultVM.PTVM, roundBufferTime: Date, username: String, gifLink: String, isPlaying: Boolean, shouldAnimate: Boolean) =
            say("result", result, username, shouldAnimate)
        override fun showTimeIsUp() = say("timeIsUp")
        override fun updateQuestionProgress(secondsLeft: Int?, progressPercent: Int?, shouldPlayPulseAnimation: Boolean) = Unit
        override fun letterEnteredEvents() = letters
        override fun useLifelineClicks() = Observable.never<Unit>()
        override fun disableLifelineClicks() = Unit
        override fun showLifelineUsed(oldRoundPoints: Int, oldTotalPoints: Int, newRoundPoints: Int, newTotalPoints: Int) =
            say("lifelineUsed", oldRoundPoints, oldTotalPoints, newRoundPoints, newTotalPoints)
        override fun vibrateTick() = Unit
        override fun vibrateDoubleTick() = Unit
        override fun showWonRound(word: List<String>, message: String) = say("won", word, message)
        override fun hideRoundResult() = say("hideResult")
        override fun showIsLetterCorrect(letter: String, correct: Boolean, word: List<String>, roundFinished: Boolean, message: String?) =
            say("letter", letter, correct, word, message)
        override fun setMaxForIncorrectAnswer(max: Int) = say("waitMs", max)
        override fun setAnswersEnabled(enabled: Boolean) = say("answersEnabled", enabled)
        override fun showIncorrectAnswerTimeLeft(secondsLeft: Int?, progress: Int) = Unit
        override fun stopIncorrectTimer() = say("stopWait")
    }

    // Tests move time only with time.pass, so a deadline made by inMs(n) is reached once n
    // milliseconds have passed.
    @get:Rule
    val time = VirtualTime()
    private val round = TestRound(GameType.PICTURE_THIS)
    private val view = View()
    // Three blank letters, printed by the view as [, , ], and a 10-second deadline.
    private val question = PTQuestionEvent("q1", "g1", listOf("", "", ""), inMs(10_000), "Round 2")
    // Buffer ends 2000 ms ahead; PTScore(30, 10, ...) is total 30 and round 10, the old points the
    // lifeline test expects. A new instance per call lets a test send two end events.
    private fun roundEnd() = PTEndRoundEvent(
        "g1", "Round 2", inMs(2000), listOf(EndRoundAnswer("CAT", "cat", 0.7f)), "CAT", true, oneLifeline, PTScore(30, 10, "nice")
    )

    @Before
    fun attach() {
        with(round) {
            // The trampoline scheduler runs work on the calling thread, so every effect of
            // round.send is visible on the next line.
            PictureThisPresenter(flow, Schedulers.trampoline(), sounds, PTSendAnswerUseCase(gateway, holder, ann),
                PTFinishWaitingUseCase(gateway), actionNeeded, markRoundEnded).attachView(view)
        }
        // Clearing leaves said holding only what the sent events cause.
        view.said.clear()
    }

    @Test
    fun questionShowsTheBlankWordAndAsksForAction() {
        round.send(question)
        // The previous result is hidden before the question shows, and the presenter reports once
        // that an action is needed.
        assertEquals(listOf("hideResult", "question [, , ] Round 2"), view.said)
        assertEquals(listOf(true), round.needed.values())
    }

    @Test
    fun enteredLetterIsSubmitted() {
        round.send(question)
        view.letters.onNext("A")
        assertEquals(listOf(PTSubmitLetter("g1", "q1", "ann", PTLetterAnswer("A"))), round.gateway.actions)
    }

    @Test
    fun correctLetterIsRevealedAndAnsweringGoesOn() {
        // The A proved at index 1 fills the second blank; input stays enabled and the answer is
        // reset.
        round.send(question, PTCorrectLetterEvent("A", listOf(1), "a.png"))
        view.assertSaid("letter A true [, A, ] null")
        view.assertSaid("answersEnabled true")
        assertEquals(listOf(PTResetAnswer), round.gateway.actions)
    }

    @Test
    fun wrongLetterLocksAnsweringForTheWaitTime() {
        // The wait of 3 in the event becomes a 3000 ms lock.
        round.send(question, PTWrongLetterEvent(3, "Z", "Nope"))
        assertEquals(listOf("letter Z false [, , ] Nope", "hideResult", "waitMs 3000"), view.said.takeLast(3))
        // At 2900 ms nothing has been sent; the reset goes out only at 3000 ms, when the wait
        // timer also stops.
        time.pass(2900)
        assertEquals(emptyList<Any>(), round.gateway.actions)
        time.pass(100)
        assertEquals(listOf(PTResetAnswer), round.gateway.actions)
        view.assertSaid("stopWait")
    }

    @Test
    fun completedWordIsSubmittedWithItsProofs() {
        // Letters at positions 0 to 2 complete the word; the reset event then makes the presenter
        // submit it, each letter mapped to the proof that came with it.
        round.send(question, PTCorrectLetterEvent("C", listOf(0), "c"), PTCorrectLetterEvent("A", listOf(1), "a"),
            PTCorrectLetterEvent("T", listOf(2), "t"), PTResetAnswerEvent)
        assertEquals(PTSubmitWord("g1", "q1", "ann", PTAnswer("CAT", mapOf("C" to "c", "A" to "a", "T" to "t"))), round.gateway.actions.last())
    }

    @Test
    fun earlierDeadlineRestartsTheCountdown() {
        // The new 2000 ms deadline replaces the 10-second one, so time-up shows at 2000 ms.
        round.send(question, PTEndRoundEarlyEvent(inMs(2000)))
        assertEquals(listOf(21), round.sounds.played)
        time.pass(2000)
        view.assertSaid("timeIsUp")
    }

    @Test
    fun solvedWordIsShownAsWon() {
        round.send(question, PTRoundFinishedEvent("CAT", true, "Solved"))
        view.assertSaid("won [C, A, T] Solved")
        assertEquals(listOf(16), round.sounds.played)
    }

    @Test
    fun displayedAnswerIsSpelledOut() {
        round.send(question, PTDisplayAnswerEvent("q1", "g1", "CAT", true))
        view.assertSaid("answer true [C, A, T]")
        assertEquals(listOf(16), round.sounds.played)
    }

    @Test
    fun roundEndAnimatesOnceOffersTheLifelineOnceAndEndsTheRoundAfterTheBuffer() {
        // Two end events: only the first result animates and the lifeline toast is offered once.
        round.send(roundEnd(), roundEnd())
        val result = RoundResultVM.PTVM(30, 10, "nice", listOf("CAT"))
        assertEquals(listOf("result $result Round 2 true", "result $result Round 2 false"), view.said)
        assertEquals(listOf(lifelineToast to ToastType.LIFELINE), round.toastsShown.values())
        // The result hides by 1800 ms, but EndRound reaches the gateway only after 2100 ms, past
        // the 2000 ms buffer.
        time.pass(1800)
        view.assertSaid("hideResult")
        assertEquals(false, EndRound in round.gateway.actions)
        time.pass(300)
        assertEquals(true, EndRound in round.gateway.actions)
    }

    @Test
    fun lifelineUsedShowsOldAndNewPoints() {
        // Printed as old round, old total, new round, new total: 10 and 30 from the round end, 20
        // and 40 from Score(40, 20); using the lifeline also clears the action-needed flag.
        round.send(roundEnd(), UsedLifelineEvent(Score(40, 20)))
        view.assertSaid("lifelineUsed 10 30 20 40")
        assertEquals(false, round.needed.values().last())
    }
}
