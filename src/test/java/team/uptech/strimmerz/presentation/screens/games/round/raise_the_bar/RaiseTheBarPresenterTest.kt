/*
 * Checks the bar-and-poll round presenter: how questions are shown, how answers and bar positions
 * are submitted, how points left are derived from a maximum, and how round end, confetti and
 * lifelines behave. A recording view logs view calls, and its two subjects stand for answer taps
 * and bar drags. Events go in through round.send, and VirtualTime drives deadlines and the
 * end-of-round buffer.
 */
package team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar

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
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.*
import team.uptech.strimmerz.domain.userGateway
import team.uptech.strimmerz.presentation.screens.games.model.QuestionVM
import team.uptech.strimmerz.presentation.screens.games.round.*

class RaiseTheBarPresenterTest {

    // Each inspected call is recorded by say as one space-separated line; the round result logs
    // only points lost, points left and the username.
    private class View : RecordingView(), RaiseTheBarViewInterface {
        val answers = PublishSubject.create<Int>()
        /**
         * Each emitted value is a new bar position; the presenter keeps the latest one for
         * time-up.
         */
        val bar = PublishSubject.create<Int>()
        override fun questionAnsweredEvents() = answers
        override fun getBarPercentageChanges() = bar
        override fun setAnswersEnabled(enabled: Boolean) = say("answersEnabled", enabled)
        override fun vibrateTick() = Unit
        override fun vibrateDoubleTick() = Unit
        override fun showRoundResult(shouldAnimate: Boolean, result: RoundResult.RaiseTheBar, roundBufferTime: Date, username: String, gifLink: String, isPlaying: Boolean) =
            say("result", shouldAnimate, result.roundResultPoints.lostInThisRoundPoints, result.roundResultPoints.currentPointsLeft, username)
        override fun hideRoundResult() = say("hideResult")
        override fun updateQuestionProgress(secondsLeft: Int?, progressPercent: Int?, shouldPlayPulseAnimation: Boolean) = Unit
        override fun playConfettiAnimation(emittingDuration: Long, animationDuration: Long) = say("confetti")
        override fun stopConfettiAnimation() = say("stopConfetti")
        override fun showTimeIsUp() = say("timeIsUp")
        override fun showBarQuestion(question: QuestionVM, answersEnabled: Boolean, roundName: String, currentScore: Int, totalScore: Int) =
            say("bar", question.question, roundName, currentScore, totalScore)
        override fun showPollingQuestion(question: QuestionVM, answersEnabled: Boolean, roundName: String) =
            say("poll", question.question, question.options.options, roundName)
        override fun displayCorrectPercentage(correctPercentage: Int, userAnswerPercentage: Int?, currentPointsLeft: Int, maxPoints: Int) =
            say("correct", correctPercentage, userAnswerPercentage, currentPointsLeft, maxPoints)
        override fun showLifelineUsed(oldRoundPoints: Int, oldTotalPoints: Int, newRoundPoints: Int, newTotalPoints: Int, maxPoints: Int) =
            say("lifelineUsed", oldRoundPoints, oldTotalPoints, newRoundPoints, newTotalPoints, maxPoints)
    }

    @get:Rule
    val time = VirtualTime()
    private val round = TestRound(GameType.RAISE_THE_BAR)
    private val view = View()
    // Score(30, 5) against a maximum of 100 yields the 70 the view shows as the current score.
    private fun bar(deadline: Date = inMs(10_000)) =
        RTBIncomingQuestionBarEvent("q2", "g1", "Round 2", "How tall?", deadline, null, 100, RTBIncomingQuestionBarEvent.Score(30, 5))
    // Buffer ends 5000 ms ahead; Score(30, roundPoints) against a maximum of 100 gives 70 points
    // left.
    private fun roundEnd(roundPoints: Int = 10) = RTBEndRoundEvent(
        "g1", inMs(5000), RTBEndRoundEvent.WhoAnsweredWhat(arrayOf()), true, Score(30, roundPoints), 100, oneLifeline
    )

    @Before
    fun attach() {
        with(round) {
            RaiseTheBarPresenter(flow, ann, Schedulers.trampoline(), RTBSubmitAnswerUseCase(gateway, userGateway(), holder), sounds,
                noVibration, actionNeeded, markRoundEnded).attachView(view)
        }
    }

    @Test
    fun pollShowsItsAnswersAndBarShowsThePointsLeftOfTheStartingPoints() {
        round.send(RTBIncomingQuestionPollEvent("q1", "g1", "Round 1", "Best?", listOf("a", "b"), inMs(10_000)), bar())
        // The poll is labelled "Question" though its event names "Round 1"; the bar shows 70 of
        // 100, that is 100 − 30.
        assertEquals(listOf("poll Best? [a, b] Question", "bar How tall? Round 2 70 100"), view.said)
        assertEquals(listOf(true), round.needed.values())
    }

    @Test
    fun barAnswerIsSubmittedWithTheBarSound() {
        round.send(bar())
        view.answers.onNext(42)
        // Only the first answer, 42, is submitted and sound 4 plays once; 43 is ignored.
        view.answers.onNext(43)
        assertEquals(listOf(SubmitAnswer("g1", "q2", "ann", 42, null)), round.gateway.actions)
        assertEquals(listOf(4), round.sounds.played)
    }

    @Test
    fun whenTimeIsUpTheLastBarPositionIsSubmitted() {
        round.send(bar(inMs(2000)))
        // Without any tap, the last bar position, 55, is sent when the deadline passes.
        view.bar.onNext(55)
        time.pass(2000)
        view.assertSaid("timeIsUp")
        assertEquals(listOf(SubmitAnswer("g1", "q2", "ann", 55, null)), round.gateway.actions)
    }

    @Test
    fun answerShowsTheCorrectValueBesideTheUsersAndThePointsLeft() {
        // Correct 42 beside the user's 40; the 68 left is 2 below the question's 70, the same as
        // the gap between 42 and 40.
        round.send(bar(), UserAnswerEvent(UserAnswer.IndexAnswer(40)), RTBDisplayAnswerEvent("q2", "g1", "42"))
        view.assertSaid("correct 42 40 68 100")
    }

    @Test
    fun roundEndAnimatesOnceOffersTheLifelineOnceAndEndsTheRoundAfterTheBuffer() {
        // Only the first result animates, and confetti follows it; both show 0 lost and 70 left.
        round.send(roundEnd(roundPoints = 0), roundEnd(roundPoints = 0))
        assertEquals(listOf("result true 0 70 ann", "confetti", "result false 0 70 ann"), view.said)
        assertEquals(listOf(lifelineToast to ToastType.LIFELINE), round.toastsShown.values())
        // By 4500 ms the result is hidden and nothing has been sent; EndRound goes out only after
        // 5100 ms, past the 5000 ms buffer.
        time.pass(4500)
        view.assertSaid("hideResult")
        assertEquals(emptyList<Any>(), round.gateway.actions)
        time.pass(600)
        assertEquals(true, EndRound in round.gateway.actions)
    }

    @Test
    fun lifelineUsedShowsOldAndNewPointsOnce() {
        // Old round 10 and total 70 (100 − 30), new round 0 and total 80 (100 − 20), out of 100;
        // filtering shows the line appears exactly once.
        round.send(roundEnd(), UsedLifelineEvent(Score(20, 0)))
        assertEquals(listOf("lifelineUsed 10 70 0 80 100"), view.said.filter { it.startsWith("lifeline") })
        assertEquals(false, round.needed.values().last())
    }
}
