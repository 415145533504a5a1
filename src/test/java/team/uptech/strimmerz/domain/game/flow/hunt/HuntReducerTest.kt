/*
 * Drives HuntReducer.reduce through a hunt round. An incoming question, an answer, a move to the
 * next question, a wrong answer, a win, a reset and the round end each produce a THQuestion or
 * THRoundEnded. The fixtures question and answered are built by reduce itself, so each test starts
 * from a state the reducer really produced. assertQuestion compares the shown question, the
 * optional result message with its wait, and HuntContext, which holds the round end, the moved,
 * wrong and won flags, and the stored answer. Hunt events in any state other than a question leave
 * that state unchanged.
 */
package team.uptech.strimmerz.domain.game.flow.hunt

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.Idle
import team.uptech.strimmerz.domain.game.flow.hunt.HuntReducer.reduce
import team.uptech.strimmerz.domain.game.flow.hunt.model.HuntContext
import team.uptech.strimmerz.domain.game.flow.hunt.model.HuntEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.hunt.model.HuntQuestion
import team.uptech.strimmerz.domain.game.flow.hunt.model.THQuestion
import team.uptech.strimmerz.domain.game.flow.hunt.model.THRoundEnded
import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer
import team.uptech.strimmerz.domain.game.flow.model.HuntAnsweredIncorrectlyEvent
import team.uptech.strimmerz.domain.game.flow.model.HuntIncomingQuestionEvent
import team.uptech.strimmerz.domain.game.flow.model.HuntNextQuestionEvent
import team.uptech.strimmerz.domain.game.flow.model.HuntWonEvent
import team.uptech.strimmerz.domain.game.flow.model.ResetHuntAnswerEvent
import team.uptech.strimmerz.domain.game.flow.model.RoundResult
import team.uptech.strimmerz.domain.game.flow.model.Score
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer
import team.uptech.strimmerz.domain.game.flow.model.UserAnswerEvent

class HuntReducerTest {

    /**
     * The round end is carried into HuntContext and later into THRoundEnded.roundBufferTime.
     */
    private val end = Date(1000)
    private val first = HuntQuestion("h1", "Find it")
    /**
     * The event lists two questions, and the state shows the first.
     */
    private val question = reduce(Idle, HuntIncomingQuestionEvent("g1", "r1", listOf(first, HuntQuestion("h2", "?")), end, 2))
    /**
     * A string answer "key" sets the context answer and nothing else.
     */
    private val answered = reduce(question, UserAnswerEvent(UserAnswer.StringAnswer("key")))

    /**
     * The defaults describe the state just after answering: no flags set and the answer "key".
     */
    private fun context(moved: Boolean = false, wrong: Boolean = false, won: Boolean = false, answer: String? = "key") =
        HuntContext(end, moved, wrong, won, answer)

    private fun assertQuestion(state: GameState, q: HuntQuestion, message: String?, wait: Int, context: HuntContext) =
        with(state as THQuestion) {
            // Comparing one list reports all three parts together on failure. A null message means
            // there is no AnswerResultInfo at all.
            assertEquals(listOf(q, message?.let { THQuestion.AnswerResultInfo(it, wait) }, context), listOf(question, answerResultInfo, huntContext))
        }

    @Test
    fun incomingQuestionStartsOnTheFirstQuestionWithNothingSet() {
        // Right after the incoming question nothing is answered, flagged or reported, and the
        // context takes its end time from the event.
        assertQuestion(question, first, null, 0, context(answer = null))
        assertEquals("g1", (question as THQuestion).gameId)
        // With no questions there is nothing to show, so the state stays Idle.
        assertSame(Idle, reduce(Idle, HuntIncomingQuestionEvent("g1", "r1", emptyList(), end, 0)))
    }

    @Test
    fun userAnswerStoresOnlyAStringAnswer() {
        assertQuestion(answered, first, null, 0, context())
        // An IndexAnswer does not keep the earlier "key": the context answer becomes null.
        assertQuestion(reduce(answered, UserAnswerEvent(UserAnswer.IndexAnswer(1))), first, null, 0, context(answer = null))
    }

    @Test
    fun nextQuestionMovesOnAndClearsTheAnswer() {
        val next = HuntQuestion("h2", "Other")
        // The next question replaces the shown one and sets the moved flag. It also shows its
        // message with no wait and clears the answer.
        assertQuestion(reduce(answered, HuntNextQuestionEvent("Right!", next)), next, "Right!", 0, context(moved = true, answer = null))
    }

    @Test
    fun wrongAnswerKeepsQuestionAndAnswerAndMakesTheUserWait() {
        // The question and the answer stay. The wrong flag is set, and the wait of 5 comes from
        // the event.
        assertQuestion(reduce(answered, HuntAnsweredIncorrectlyEvent("Wrong", 5)), first, "Wrong", 5, context(wrong = true))
    }

    @Test
    fun wonRoundIsMarkedWithoutWait() {
        // A win sets the won flag, shows the message with wait 0, and keeps the answer.
        assertQuestion(reduce(answered, HuntWonEvent("Won")), first, "Won", 0, context(won = true))
    }

    @Test
    fun resetClearsAnswerAndResultSoTheUserCanAnswerAgain() {
        val wrong = reduce(answered, HuntAnsweredIncorrectlyEvent("Wrong", 5))
        // Reset clears the answer, the result message and the wrong flag, leaving the same context
        // as a fresh question.
        assertQuestion(reduce(wrong, ResetHuntAnswerEvent()), first, null, 0, context(answer = null))
    }

    @Test
    fun huntEventsOutsideAQuestionChangeNothing() {
        // Each of these five events, fed in Idle, returns the same Idle instance.
        listOf(HuntNextQuestionEvent("m", first), HuntAnsweredIncorrectlyEvent("m", 1), HuntWonEvent("m"),
            ResetHuntAnswerEvent(), UserAnswerEvent(UserAnswer.StringAnswer("key")))
            .forEach { assertSame(Idle, reduce(Idle, it)) }
    }

    @Test
    fun endRoundShowsStatsAndTotalUsers() {
        val stats = listOf(EndRoundAnswer("key", "found", 10f))
        // The event's "g1", flag and Score go unchecked here. Only the stats, the total of 40 and
        // the end time are asserted.
        val ended = reduce(answered, HuntEndRoundEvent("g1", end, stats, true, Score(1, 1), 40)) as THRoundEnded
        assertEquals(RoundResult.Hunt(stats, 40) to end, ended.roundResult to ended.roundBufferTime)
    }
}
