/*
 * Tests IOSubmitAnswerUseCase by replaying In or Out events into a game started over
 * FakeGameGateway, then submitting the answer "red" and blocking for the result. Each case checks
 * both the returned SendAnswerResult and gateway.actions, the actions the use case sent, so a
 * refused answer must also leave that list empty.
 */
package team.uptech.strimmerz.domain.game.flow.io

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import team.uptech.strimmerz.domain.FakeGameGateway
import team.uptech.strimmerz.domain.ann
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.GameType
import team.uptech.strimmerz.domain.game.flow.model.IODisplayAnswerEvent
import team.uptech.strimmerz.domain.game.flow.model.IOQuestionColorPickerEvent
import team.uptech.strimmerz.domain.game.flow.model.IOQuestionInOrOutEvent
import team.uptech.strimmerz.domain.game.flow.model.SubmitAnswer
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer
import team.uptech.strimmerz.domain.game.flow.model.UserAnswerEvent
import team.uptech.strimmerz.domain.game.question.SendAnswerResult
import team.uptech.strimmerz.domain.startedGame
import team.uptech.strimmerz.domain.userGateway

class IOSubmitAnswerUseCaseTest {

    private val gateway = FakeGameGateway()
    // A color pick has no deadline check, so its time is long past.
    private val pick = IOQuestionColorPickerEvent("g1", "r1", "q1", listOf("red"), emptyList(), Date(0), true, null, null)
    private val display = IODisplayAnswerEvent("g1", "q1", "red", emptyList(), 0, 0L, "red", emptyList(), "r1", null)
    /**
     * Events are applied in the given order, so the last one decides which state the answer meets;
     * userGateway() supplies the user whose name, ann, appears in the sent action.
     */
    private fun submit(vararg events: GameEvent) =
        IOSubmitAnswerUseCase(gateway, userGateway(), startedGame(gateway, GameType.IN_OR_OUT, *events))
            .submitAnswer("red").blockingGet()

    @Test
    fun colorPickIsSentWithTheUsersName() {
        assertEquals(SendAnswerResult.SUCCESS, submit(pick))
        assertEquals(listOf(SubmitAnswer("g1", "q1", "ann", null, "red")), gateway.actions)
    }

    @Test
    fun secondAnswerIsRefused() {
        assertEquals(SendAnswerResult.ALREADY_ANSWERED, submit(pick, UserAnswerEvent(UserAnswer.StringAnswer("red"))))
        assertEquals(emptyList<Any>(), gateway.actions)
    }

    @Test
    fun inOrOutAnswerAfterItsTimeIsTooLate() {
        // Its Date(0) deadline has already passed, so even with a question open the answer comes
        // back ALREADY_ANSWERED and is not sent.
        val inOrOut = IOQuestionInOrOutEvent("g1", "r2", "q2", emptyList(), 3, Date(0), true, null, null)
        assertEquals(SendAnswerResult.ALREADY_ANSWERED, submit(pick, display, inOrOut))
        assertEquals(emptyList<Any>(), gateway.actions)
    }

    @Test
    fun answerOutsideAQuestionIsInTheWrongState() {
        // After the display event no question is open, which gives WRONG_STATE rather than
        // ALREADY_ANSWERED.
        assertEquals(SendAnswerResult.WRONG_STATE, submit(pick, display))
        assertEquals(emptyList<Any>(), gateway.actions)
    }
}
