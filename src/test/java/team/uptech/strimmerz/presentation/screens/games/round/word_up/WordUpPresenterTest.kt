/*
 * Checks the typed-word round presenter: how a question resets the input, how a typed word is
 * submitted and flipped, what is sent when time runs out, and how the round result, lifeline toast
 * and round end behave. The recording view holds the typed text that the presenter reads back, and
 * a subject stands for submit taps. Events enter through round.send, and VirtualTime moves the
 * deadlines.
 */
package team.uptech.strimmerz.presentation.screens.games.round.word_up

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
import team.uptech.strimmerz.domain.game.flow.word_up.WUSubmitAnswerUseCase
import team.uptech.strimmerz.domain.game.flow.word_up.model.*
import team.uptech.strimmerz.domain.userGateway
import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM
import team.uptech.strimmerz.presentation.screens.games.round.*

class WordUpPresenterTest {

    private class View : RecordingView(), WordUpViewInterface {
        val answers = PublishSubject.create<String>()
        /**
         * The presenter reads this through getCurrentAnswer, so a test sets it to fake what is in
         * the input.
         */
        var typed = ""
        /**
         * Text changes never emit here, so only submit taps and time-up cause a submission.
         */
        override fun answerTextChanges() = Observable.never<String>()
        override fun showQuestion(question: String, answersEnabled: Boolean) = say("question", question, answersEnabled)
        override fun setInputProps(props: WUInputProps) = say("input", props.answerWasSubmitted, props.text)
        override fun flipAnswerInput(flippedText: String, animated: Boolean) = say("flip", flippedText)
        override fun getCurrentAnswer() = typed
        override fun updateQuestionProgress(secondsLeft: Int, shouldPlayPulseAnimation: Boolean) = Unit
        override fun setAnswersEnabled(enabled: Boolean) = say("answersEnabled", enabled)
        override fun vibrateDoubleTick() = Unit
        override fun vibrateTick() = Unit
        override fun showRoundResult(result: RoundResultVM.WordUpVM, roundBufferTime: Date, username: String, isPlaying: Boolean) =
            say("result", result.currentPoints, result.pointsInThisRound, username)
        override fun hideRoundResult() = say("hideResult")
        override fun questionAnsweredEvents() = answers
        override fun showLifelineUsed(oldRoundPoints: Int, oldTotalPoints: Int, newRoundPoints: Int, newTotalPoints: Int) =
            say("lifelineUsed", oldRoundPoints, oldTotalPoints, newRoundPoints, newTotalPoints)
    }

    @get:Rule
    val time = VirtualTime()
    private val round = TestRound(GameType.WORD_UP)
    private val view = View()
    private fun question(deadline: Date = inMs(10_000)) = WUIncomingQuestionEvent("q1", "g1", "Spell it", deadline)
    // WUScore(50, 10) gives total 50 and round 10, and the buffer ends 2000 ms ahead.
    private fun roundEnd() = WUEndRoundEvent(
        "g1", "Round", inMs(2000), listOf(EndRoundAnswer("dog", "12", 0.1f)), true, WUScore(50, 10), oneLifelineInfo,
        EndRoundAnswer("cat", "30", 0.5f)
    )

    @Before
    fun attach() {
        with(round) {
            WordUpPresenter(flow, ann, Schedulers.trampoline(), WUSubmitAnswerUseCase(gateway, userGateway(), holder), sounds,
                actionNeeded, markRoundEnded).attachView(view)
        }
    }

    @Test
    fun questionIsShownWithAnEmptyInputAndAsksForAction() {
        round.send(question())
        // The input is reset to empty and not submitted before the question shows with answers
        // enabled.
        assertEquals(listOf("input false ", "question Spell it true"), view.said)
        assertEquals(listOf(true), round.needed.values())
    }

    @Test
    fun submittedWordIsSentAndTheInputFlips() {
        round.send(question())
        view.typed = "cat"
        // The word is sent as text with no index; the input flips to show it and sound 7 plays.
        view.answers.onNext("cat")
        assertEquals(listOf(SubmitAnswer("g1", "q1", "ann", null, "cat")), round.gateway.actions)
        view.assertSaid("flip cat")
        assertEquals(listOf(7), round.sounds.played)
    }

    @Test
    fun whenTimeIsUpTheUnsubmittedTextIsSentAndAnswersAreDisabled() {
        round.send(question(inMs(2000)))
        view.typed = "ca"
        // At the deadline the presenter reads the unsubmitted "ca" from the view, sends it and
        // disables answers.
        time.pass(2000)
        assertEquals(listOf(SubmitAnswer("g1", "q1", "ann", null, "ca")), round.gateway.actions)
        view.assertSaid("answersEnabled false")
    }

    @Test
    fun roundEndShowsTheResultOffersTheLifelineOnceAndEndsTheRoundAfterTheBuffer() {
        // Both end events show the result alike, with no animation flag, yet the lifeline toast is
        // offered once.
        round.send(roundEnd(), roundEnd())
        assertEquals(listOf("result 50 10 ann", "result 50 10 ann"), view.said)
        assertEquals(listOf(lifelineToast to ToastType.LIFELINE), round.toastsShown.values())
        // Hidden by 1800 ms, but EndRound is sent only after 2100 ms, past the 2000 ms buffer.
        time.pass(1800)
        view.assertSaid("hideResult")
        assertEquals(false, EndRound in round.gateway.actions)
        time.pass(300)
        assertEquals(true, EndRound in round.gateway.actions)
    }

    @Test
    fun lifelineUsedShowsOldAndNewPoints() {
        // Old round 10 and total 50 from WUScore(50, 10); new round 30 and total 70 from Score(70,
        // 30).
        round.send(roundEnd(), UsedLifelineEvent(Score(70, 30)))
        view.assertSaid("lifelineUsed 10 50 30 70")
        assertEquals(false, round.needed.values().last())
    }
}
