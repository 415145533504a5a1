/*
 * Tests WordUpReducer.reduce, which turns a state and an event into the next Word Up state. The
 * fixtures chain from Idle to a question, the question answered with "cat", and the round ended by
 * the server's event; WUContext keeps the last answer while the question is open. Events that do
 * not fit a state return that same instance, which assertSame checks.
 */
package team.uptech.strimmerz.domain.game.flow.word_up

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import team.uptech.strimmerz.domain.game.flow.Idle
import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer
import team.uptech.strimmerz.domain.game.flow.model.LifelinesInfo
import team.uptech.strimmerz.domain.game.flow.model.RoundResult
import team.uptech.strimmerz.domain.game.flow.model.RoundResultPoints
import team.uptech.strimmerz.domain.game.flow.model.Score
import team.uptech.strimmerz.domain.game.flow.model.UsedLifelineEvent
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer
import team.uptech.strimmerz.domain.game.flow.model.UserAnswerEvent
import team.uptech.strimmerz.domain.game.flow.word_up.WordUpReducer.reduce
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUIncomingQuestionEvent
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUQuestion
import team.uptech.strimmerz.domain.game.flow.word_up.model.WURoundEnded
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUScore

class WordUpReducerTest {

    private val time = Date(1000)
    private val question = reduce(Idle, WUIncomingQuestionEvent("q1", "g1", "Word?", time)) as WUQuestion
    private val answered = reduce(question, UserAnswerEvent(UserAnswer.StringAnswer("cat")))
    private val stats = listOf(EndRoundAnswer("cat", "cat", 60f))
    private val lifelines = LifelinesInfo(1f, "m", null, null)
    private val ended = reduce(answered,
        WUEndRoundEvent("g1", "round", time, stats, true, WUScore(50, 20), lifelines, stats[0])) as WURoundEnded

    @Test
    fun incomingQuestionStartsWithNoAnswer() {
        // A new question drops the previous answer "cat" and takes its ids, text and deadline from
        // the event.
        val next = reduce(answered, WUIncomingQuestionEvent("q2", "g1", "Next?", time)) as WUQuestion
        assertNull(next.wuContext.lastAnswer)
        assertEquals(listOf("q2", "g1", "Next?", time), listOf(next.questionId, next.gameId, next.question, next.timeToAnswerQuestion))
    }

    @Test
    fun onlyStringAnswersDuringAQuestionAreRecorded() {
        assertEquals("cat", (answered as WUQuestion).wuContext.lastAnswer)
        // An index answer does not fit a word question and returns the same question instance.
        assertSame(question, reduce(question, UserAnswerEvent(UserAnswer.IndexAnswer(1))))
        assertSame(Idle, reduce(Idle, UserAnswerEvent(UserAnswer.StringAnswer("cat"))))
    }

    @Test
    fun endRoundCarriesTheServersResult() {
        // WUScore(50, 20) appears as RoundResultPoints.WordUp(20, 50), the two values trading
        // places, while the stats, lifelines and the event's last argument pass through.
        assertEquals(RoundResult.WordUp(stats, RoundResultPoints.WordUp(20, 50), lifelines, stats[0]), ended.roundResult)
        assertEquals(time, ended.roundBufferTime)
    }

    @Test
    fun lifelineAtRoundEndAppliesTheNewScore() {
        val used = reduce(ended, UsedLifelineEvent(Score(70, 40))) as WURoundEnded.UsedLifeline
        // Score(70, 40) likewise becomes WordUp(40, 70), with the round result left as it was.
        assertEquals(RoundResultPoints.WordUp(40, 70), used.scoreWithLifelineApplied)
        assertEquals(ended.roundResult, used.roundResult)
    }

    @Test
    fun lifelineWithoutScoreOrBeforeRoundEndChangesNothing() {
        // A lifeline without a score, or one during a question, returns the state it was given.
        assertSame(ended, reduce(ended, UsedLifelineEvent(null)))
        assertSame(question, reduce(question, UsedLifelineEvent(Score(1, 1))))
    }
}
