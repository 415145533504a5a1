/*
 * Walks RaiseTheBarReducer.reduce through its two question kinds, a poll and a bar, then the
 * answer reveal, the round end and a lifeline. RTBContext carries the latest answer and the round
 * name between states, and the bar question carries the points the user has left. Events that do
 * not apply to a state return that same instance, checked with assertSame.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.Idle
import team.uptech.strimmerz.domain.game.flow.model.Answer
import team.uptech.strimmerz.domain.game.flow.model.Lifelines
import team.uptech.strimmerz.domain.game.flow.model.LifelinesInfo
import team.uptech.strimmerz.domain.game.flow.model.RoundResultPoints
import team.uptech.strimmerz.domain.game.flow.model.Score
import team.uptech.strimmerz.domain.game.flow.model.UsedLifelineEvent
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer
import team.uptech.strimmerz.domain.game.flow.model.UserAnswerEvent
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RaiseTheBarReducer.reduce

class RaiseTheBarReducerTest {

    private val time = Date(1000)
    // Starting points 100, total score 30: 70 points left.
    private val bar = reduce(Idle, RTBIncomingQuestionBarEvent("q1", "g1", "round", "How high?", time, null, 100,
        RTBIncomingQuestionBarEvent.Score(30, 5))) as RTBBar
    private val guess = UserAnswer.IndexAnswer(40)
    private val guessed = reduce(bar, UserAnswerEvent(guess))
    private val display = RTBDisplayAnswerEvent("q1", "g1", "42")
    /**
     * Builds the end-round state from any starting state, Idle by default; Score(30, 10) and the
     * maximum of 100 feed the reported points.
     */
    private fun endRound(state: GameState = Idle) = reduce(state, RTBEndRoundEvent("g1", time,
        RTBEndRoundEvent.WhoAnsweredWhat(arrayOf()), true, Score(30, 10), 100, Lifelines(2f, "m", null, null))) as RTBRoundEnded

    @Test
    fun pollQuestionOpensAPollWithNoAnswer() {
        // A poll replaces the bar and starts with no latest answer.
        val poll = reduce(bar, RTBIncomingQuestionPollEvent("q2", "g1", "round", "Which?", listOf("a"), time)) as RTBPoll
        assertEquals(PollQuestion("Which?", listOf("a"), time), poll.question)
        assertEquals(listOf("g1", "q2", RTBContext(null, "round")), listOf(poll.gameId, poll.questionId, poll.rtbContext))
    }

    @Test
    fun barQuestionStartsWithThePointsLeft() {
        assertEquals(BarQuestion("How high?", time, null, 100), bar.question)
        // The round value 5 passes through unchanged beside the points left.
        assertEquals(listOf(RTBScore(70, 5), 100, RTBContext(null, "round")), listOf(bar.currentScore, bar.maxPoints, bar.rtbContext))
    }

    @Test
    fun userAnswerIsRecordedInPollAndBarOnly() {
        val poll = reduce(Idle, RTBIncomingQuestionPollEvent("q2", "g1", "round", "Which?", listOf("a"), time))
        assertEquals(guess, (reduce(poll, UserAnswerEvent(guess)) as RTBPoll).rtbContext.latestAnswer)
        assertEquals(guess, (guessed as RTBBar).rtbContext.latestAnswer)
        assertSame(Idle, reduce(Idle, UserAnswerEvent(guess)))
    }

    @Test
    fun displayAnswerTakesTheGuessDistanceFromThePointsLeft() {
        val answers = reduce(guessed, display) as RTBAnswers
        // Points left are 70 less the distance between the answer 42 and the guess 40: 70 − 2 =
        // 68.
        assertEquals(listOf(Answer(42, "42"), guess, 68, 100), with(answers) { listOf(correctAnswer, userAnswer, pointsLeft, maxPoints) })
    }

    @Test
    fun displayAnswerWithoutGuessCountsTheGuessAsZero() {
        // With no guess the distance is taken from zero: 70 − 42 = 28.
        assertEquals(28, (reduce(bar, display) as RTBAnswers).pointsLeft)
    }

    @Test
    fun displayAnswerOutsideABarChangesNothing() {
        assertSame(Idle, reduce(Idle, display))
    }

    @Test
    fun endRoundReportsLostPointsAndTheUsersAnswer() {
        val result = endRound(reduce(guessed, display)).roundResult
        // The round score 10 comes first, and the maximum less the total score, 100 − 30 = 70,
        // second.
        assertEquals(RoundResultPoints.RaiseTheBar(10, 70, 80, 100), result.roundResultPoints)
        assertEquals(guess, result.userAnswer)
        assertEquals(LifelinesInfo(2f, "m", null, null), result.lifelinesInfo)
        // Ending from Idle gives no user answer.
        assertNull(endRound().roundResult.userAnswer)
    }

    @Test
    fun lifelineAtRoundEndAppliesTheNewScore() {
        val ended = endRound()
        val used = reduce(ended, UsedLifelineEvent(Score(20, 0))) as RTBRoundEnded.UsedLifeline
        // With Score(20, 0) the round score becomes 0 and the second value 100 − 20 = 80, while
        // the round result and the original score are kept as they were.
        assertEquals(RoundResultPoints.RaiseTheBar(0, 80, 70, 100), used.scoreWithLifelineApplied)
        assertEquals(ended.roundResult to ended.score, used.roundResult to used.score)
    }

    @Test
    fun lifelineWithoutScoreOrBeforeRoundEndChangesNothing() {
        val ended = endRound()
        assertSame(ended, reduce(ended, UsedLifelineEvent(null)))
        assertSame(bar, reduce(bar, UsedLifelineEvent(Score(1, 1))))
    }
}
