/*
 * Checks OnTheMoneyReducer.reduce, which maps a state and an event to the next state, by chaining
 * calls from Idle. The fixtures build a question, the same question after the user answered "2",
 * and an end-round event; each test feeds one more event and inspects the result. Unchanged states
 * are checked with assertSame, so the reducer must hand back the very instance it was given when
 * an event does not apply.
 */
package team.uptech.strimmerz.domain.game.flow.on_the_money

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import team.uptech.strimmerz.domain.game.flow.Idle
import team.uptech.strimmerz.domain.game.flow.model.LifelinesInfo
import team.uptech.strimmerz.domain.game.flow.model.Score
import team.uptech.strimmerz.domain.game.flow.model.UsedLifelineEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.OnTheMoneyReducer.reduce
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFAnswers
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFDisplayAnswerEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFIncomingQuestionEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFQuestion
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFRoundEnded
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFScore
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFSubmittedAnswerEvent

class OnTheMoneyReducerTest {

    private val time = Date(1000)
    private val question = reduce(Idle, FFIncomingQuestionEvent("q1", "g1", "r", "How much?", listOf("1", "2"), time))
    /**
     * The cast is needed because reduce returns a general state; a submitted answer keeps the
     * FFQuestion type and only records the answer.
     */
    private val answered = reduce(question, FFSubmittedAnswerEvent("2")) as FFQuestion
    private val lifelines = LifelinesInfo(1f, "one left", null, null)
    private val endRound = FFEndRoundEvent("g1", time, emptyList(), false, FFScore(10, 4, true), lifelines)

    @Test
    fun incomingQuestionStartsWithNoAnswer() {
        val next = reduce(answered, FFIncomingQuestionEvent("q2", "g1", "r", "Why?", listOf("a"), time)) as FFQuestion
        assertNull(next.otmContext.lastUserAnswer)
        with(next.question) { assertEquals(listOf("q2", "g1", "Why?", listOf("a"), time), listOf(id, gameId, question, answers, timeToAnswerQuestion)) }
    }

    @Test
    fun displayAnswerRevealsTheCorrectAnswerAndKeepsTheSubmittedOne() {
        val answers = reduce(answered, FFDisplayAnswerEvent("g1", "1", false)) as FFAnswers
        // The correct answer "1" and wasCorrect false come from the event, while "2" is carried
        // over from the answered question.
        assertEquals(listOf("1", "2", false), listOf(answers.correctAnswer, answers.otmContext.lastUserAnswer, answers.wasCorrect))
    }

    @Test
    fun submittedAnswerAndDisplayOutsideAQuestionChangeNothing() {
        assertSame(Idle, reduce(Idle, FFSubmittedAnswerEvent("2")))
        assertSame(Idle, reduce(Idle, FFDisplayAnswerEvent("g1", "1", true)))
    }

    @Test
    fun endRoundKeepsTheUsersAnswerFromQuestionOrAnswersOnly() {
        // Both an open question and its revealed answers carry "2" into FFRoundEnded; from Idle
        // there is no answer, so userAnswer is null.
        for (state in listOf(answered, reduce(answered, FFDisplayAnswerEvent("g1", "1", true)))) {
            val ended = reduce(state, endRound) as FFRoundEnded
            assertEquals(listOf("2", false, lifelines), listOf(ended.userAnswer, ended.wasCorrect, ended.lifelines))
        }
        assertNull((reduce(Idle, endRound) as FFRoundEnded).userAnswer)
    }

    @Test
    fun lifelineAtRoundEndAddsTheNewScoreAndPutsTheUserBack() {
        val used = reduce(reduce(answered, endRound), UsedLifelineEvent(Score(12, 6))) as FFRoundEnded.UsedLifeline
        // Score(12, 6) is reported as the strings "12" and "6", while the user's answer "2"
        // survives from the ended round.
        assertEquals(listOf("12", "6", true, "2"), listOf(used.totalScore, used.roundScore, used.wasCorrect, used.userAnswer))
    }

    @Test
    fun lifelineWithoutScoreOrBeforeRoundEndChangesNothing() {
        val ended = reduce(answered, endRound)
        // A lifeline event without a score leaves the ended round as the same instance, and one
        // before the round ends leaves the question as is.
        assertSame(ended, reduce(ended, UsedLifelineEvent(null)))
        assertSame(answered, reduce(answered, UsedLifelineEvent(Score(1, 1))))
    }
}
