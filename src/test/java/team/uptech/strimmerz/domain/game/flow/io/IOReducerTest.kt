/*
 * Drives IOReducer.reduce through an in-or-out round. A colour-pick question creates
 * IOQuestion.ColorPick, user answers set IOContext.latestAnswer, a display-answer event moves to
 * IOAnswers, an in-or-out question follows only from IOAnswers, and a round end gives
 * IORoundEnded. IOContext carries the colours, a prize ladder, an "r" value, a flag and the latest
 * answer from one state to the next. The fixtures are produced by reduce itself.
 */
package team.uptech.strimmerz.domain.game.flow.io

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.Idle
import team.uptech.strimmerz.domain.game.flow.io.IOReducer.reduce
import team.uptech.strimmerz.domain.game.flow.model.IODisplayAnswerEvent
import team.uptech.strimmerz.domain.game.flow.model.IOEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.model.IOQuestionColorPickerEvent
import team.uptech.strimmerz.domain.game.flow.model.IOQuestionInOrOutEvent
import team.uptech.strimmerz.domain.game.flow.model.PrizeLadderElement
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer
import team.uptech.strimmerz.domain.game.flow.model.UserAnswerEvent
import team.uptech.strimmerz.domain.game.flow.model.WheelElement

class IOReducerTest {

    private val time = Date(1000)
    private val colors = listOf("red", "blue")
    private val ladder = listOf(PrizeLadderElement.Finished("$1", "r1", "red"))
    private val ladder2 = listOf(PrizeLadderElement.Finished("$2", "r2", "blue"))
    private val answer = UserAnswerEvent(UserAnswer.StringAnswer("red"))
    /**
     * The cast fails setup unless a colour pick yields IOQuestion.ColorPick. The event's flag is
     * true here, which the display test relies on.
     */
    private val pick = reduce(Idle,
        IOQuestionColorPickerEvent("g1", "r1", "q1", colors, ladder, time, true, "prize", null)) as IOQuestion.ColorPick
    private val wheel = listOf(WheelElement("red", 3))
    /**
     * Sets the user's colour "red", a one-element wheel, spin index 2, spin duration 500 ms, final
     * colour "blue", a new ladder and "r2".
     */
    private fun display(state: GameState) = reduce(state,
        IODisplayAnswerEvent("g1", "q1", "red", wheel, 2, 500L, "blue", ladder2, "r2", "vp"))
    /**
     * Sets a new "r3", 7 users remaining and a false flag. The in-or-out event carries no colours
     * of its own.
     */
    private fun inOrOut(state: GameState) = reduce(state,
        IOQuestionInOrOutEvent("g1", "r3", "q2", ladder, 7, time, false, null, null))

    @Test
    fun colorPickStartsAFreshContext() {
        // A second colour pick after an answer starts afresh: no latest answer, the new event's
        // false flag, and question q3.
        val again = reduce(reduce(pick, answer),
            IOQuestionColorPickerEvent("g1", "r1", "q3", colors, ladder, time, false, null, null)) as IOQuestion.ColorPick
        // Only the colours, ladder and "r1" match the first pick. The answer from before is gone.
        assertEquals(IOContext(colors, ladder, "r1", false, null), again.ioContext)
        assertEquals(listOf("g1", "q3", time), listOf(again.gameId, again.questionId, again.time))
    }

    @Test
    fun userAnswerIsRecordedOnlyDuringAQuestion() {
        // During a colour pick the answer is stored as the context's latestAnswer.
        assertEquals(answer.answer, (reduce(pick, answer) as IOQuestion).ioContext.latestAnswer)
        val inOut = inOrOut(display(pick))
        // An in-or-out question stores the answer the same way.
        assertEquals(answer.answer, (reduce(inOut, answer) as IOQuestion).ioContext.latestAnswer)
        // In Idle an answer changes nothing.
        assertSame(Idle, reduce(Idle, answer))
    }

    @Test
    fun displayAnswerKeepsColorsAndCashAndClearsTheAnswer() {
        // The answer given before the display is cleared.
        val answers = display(reduce(pick, answer)) as IOAnswers
        // Colours and the true flag are kept from the question. The ladder and "r2" come from the
        // display event.
        assertEquals(IOContext(colors, ladder2, "r2", true, null), answers.ioContext)
        // The remaining fields are copied straight from the display event.
        assertEquals(listOf("red", wheel, 2, 500L, "blue", "vp"),
            with(answers) { listOf(userColor, wheel, spinIndex, spinDuration, finalColor, virtualPrize) })
    }

    @Test
    fun displayAnswerOutsideAQuestionChangesNothing() {
        // Without a question to answer, Idle is returned unchanged.
        assertSame(Idle, display(Idle))
    }

    @Test
    fun inOrOutFollowsAnAnswersDisplayWithItsColors() {
        val inOut = inOrOut(display(pick)) as IOQuestion.InOrOut
        // Colours carry over from the answers state. The ladder, "r3" and the false flag come from
        // the in-or-out event.
        assertEquals(IOContext(colors, ladder, "r3", false, null), inOut.ioContext)
        // The game id, question id, time and the 7 users remaining all come from the event.
        assertEquals(listOf("g1", "q2", time, 7), listOf(inOut.gameId, inOut.questionId, inOut.time, inOut.usersRemaining))
    }

    /**
     * An in-or-out event is accepted only after an answers display.
     */
    @Test
    fun inOrOutWithoutAnAnswersDisplayChangesNothing() {
        // From a colour pick the in-or-out event is ignored and the same instance comes back.
        assertSame(pick, inOrOut(pick))
    }

    @Test
    fun endRoundReportsThePrizeSplit() {
        // The event's "g1" and true flag go unchecked. Only time, prize, users in and out, and the
        // split amount are asserted.
        val ended = reduce(pick, IOEndRoundEvent("g1", "$9", 3, 5, "$3", true, time)) as IORoundEnded
        assertEquals(listOf(time, "$9", 3, 5, "$3"), with(ended) { listOf(roundBufferTime, prize, usersIn, usersOut, splitAmount) })
    }
}
