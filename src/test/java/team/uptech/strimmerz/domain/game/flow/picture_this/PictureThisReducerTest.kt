/*
 * Drives PictureThisReducer.reduce from Idle through a picture question, letter responses, a
 * solved round, an early end, the answer display, the round end and a lifeline. The word is a list
 * of slots, blank "_" at first, which correct letters fill; proofs map each revealed letter to its
 * image and travel in PTContext from state to state. Where an event must not apply, assertSame
 * checks that the reducer returns its input instance.
 */
package team.uptech.strimmerz.domain.game.flow.picture_this

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import team.uptech.strimmerz.domain.game.flow.Idle
import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer
import team.uptech.strimmerz.domain.game.flow.model.Lifelines
import team.uptech.strimmerz.domain.game.flow.model.LifelinesInfo
import team.uptech.strimmerz.domain.game.flow.model.PTCorrectLetterEvent
import team.uptech.strimmerz.domain.game.flow.model.PTDisplayAnswerEvent
import team.uptech.strimmerz.domain.game.flow.model.PTEndRoundEarlyEvent
import team.uptech.strimmerz.domain.game.flow.model.PTEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.model.PTQuestionEvent
import team.uptech.strimmerz.domain.game.flow.model.PTRoundFinishedEvent
import team.uptech.strimmerz.domain.game.flow.model.PTWrongLetterEvent
import team.uptech.strimmerz.domain.game.flow.model.Score
import team.uptech.strimmerz.domain.game.flow.model.UsedLifelineEvent
import team.uptech.strimmerz.domain.game.flow.picture_this.PictureThisReducer.reduce

class PictureThisReducerTest {

    private val time = Date(1000)
    private val blank = listOf("_", "_", "_")
    private val question = reduce(Idle, PTQuestionEvent("q1", "g1", blank, time, "round")) as PTQuestion
    private val context = question.ptContext
    /**
     * Revealing "A" at index 1 turns the word into _ A _ and records a.png as its proof.
     */
    private val correct = reduce(question, PTCorrectLetterEvent("A", listOf(1), "a.png")) as PTAnswerResponse
    private val stats = listOf(EndRoundAnswer("CAT", "cat", 70f))
    private val ended = reduce(question,
        PTEndRoundEvent("g1", "round", time, stats, "CAT", true, Lifelines(1f, "m", null, null), PTScore(30, 10, "nice"))) as PTEndRound

    @Test
    fun questionStartsWithNoProofs() {
        assertEquals(PTContext(blank, "q1", "g1", time, emptyMap(), "round"), context)
    }

    @Test
    fun correctLetterIsRevealedWithItsProof() {
        // Adding "T" at indexes 0 and 2 gives T A T; the earlier state's proofs stay {A=a.png}, so
        // each step builds a new context instead of changing the old one.
        val twice = reduce(correct, PTCorrectLetterEvent("T", listOf(0, 2), "t.png")) as PTAnswerResponse
        assertEquals(listOf("T", "A", "T"), twice.ptContext.word)
        assertEquals(mapOf("A" to "a.png", "T" to "t.png"), twice.ptContext.proofs)
        // A correct letter carries no wait time, 0, and no message.
        assertEquals(listOf(true, 0, "T", null), with(twice) { listOf(this.correct, timeToWait, letter, message) })
        assertEquals(mapOf("A" to "a.png"), correct.ptContext.proofs)
    }

    @Test
    fun wrongLetterKeepsTheWordAndMakesTheUserWait() {
        val wrong = reduce(correct, PTWrongLetterEvent(4, "Z", "Nope")) as PTAnswerResponse
        // A wrong letter keeps the context unchanged and carries the event's wait of 4, the letter
        // and the message.
        assertEquals(PTAnswerResponse(correct.ptContext, false, 4, "Z", "Nope"), wrong)
    }

    @Test
    fun letterAndRoundEventsWithoutAPictureChangeNothing() {
        listOf(PTCorrectLetterEvent("A", listOf(0), "a"), PTWrongLetterEvent(1, "Z", "m"), PTRoundFinishedEvent("CAT", true, "m"))
            .forEach { assertSame(Idle, reduce(Idle, it)) }
    }

    @Test
    fun roundFinishedShowsTheWholeWord() {
        // The finished round replaces the slots with the letters of "CAT" and keeps every other
        // context field.
        val answered = reduce(correct, PTRoundFinishedEvent("CAT", true, "Solved")) as PTQuestionAnswered
        assertEquals("Solved", answered.message)
        assertEquals(correct.ptContext.copy(word = listOf("C", "A", "T")), answered.ptContext)
    }

    @Test
    fun resetAfterAnAnswerReturnsToTheQuestionWithWhatWasRevealed() {
        assertEquals(PTQuestion(correct.ptContext), reduce(correct, PTResetAnswerEvent))
        // From the question itself, with nothing answered, the reset returns the same instance.
        assertSame(question, reduce(question, PTResetAnswerEvent))
    }

    @Test
    fun endRoundEarlyMovesOnlyTheDeadline() {
        val early = PTEndRoundEarlyEvent(Date(500))
        // The expected context is the given one with only the deadline set to 500.
        fun PTContext.moved() = copy(timeToAnswerQuestion = Date(500))
        val answered = reduce(correct, PTRoundFinishedEvent("CAT", true, "m")) as PTQuestionAnswered
        // The early end keeps each state's type and replaces only the deadline; Idle has no
        // context and is returned as is.
        assertEquals(PTQuestion(context.moved()), reduce(question, early))
        assertEquals(correct.copy(ptContext = correct.ptContext.moved()), reduce(correct, early))
        assertEquals(answered.copy(ptContext = answered.ptContext.moved()), reduce(answered, early))
        assertSame(Idle, reduce(Idle, early))
    }

    @Test
    fun displayAnswerShowsTheCorrectAnswer() {
        assertEquals(PTDisplayAnswer("CAT", false), reduce(question, PTDisplayAnswerEvent("q1", "g1", "CAT", false)))
    }

    @Test
    fun endRoundCarriesTheServersResult() {
        // PTScore(30, 10, "nice") becomes PTEndRound.Score with the same three values.
        assertEquals(PTEndRound.Score(30, 10, "nice"), ended.score)
        assertEquals(listOf("round", time, "CAT", true, stats), with(ended) { listOf(name, roundBufferTime, correctAnswer, isUserStillInGame, stats) })
        assertEquals(LifelinesInfo(1f, "m", null, null), ended.lifelinesInfo)
    }

    @Test
    fun lifelineAtRoundEndAddsTheNewScore() {
        val used = reduce(ended, UsedLifelineEvent(Score(40, 20))) as PTEndRound.UsedLifeline
        // Score(40, 20) becomes the applied score with no message, while the original score stays
        // beside it.
        assertEquals(PTEndRound.Score(40, 20, null), used.scoreWithLifelineApplied)
        assertEquals(ended.score, used.score)
    }

    @Test
    fun lifelineWithoutScoreOrBeforeRoundEndChangesNothing() {
        assertSame(ended, reduce(ended, UsedLifelineEvent(null)))
        assertSame(question, reduce(question, UsedLifelineEvent(Score(1, 1))))
    }
}
