/*
 * Checks THSubmitAnswerUseCase on a hunt game started through startedGame, with ann as the user,
 * by submitting "key" and inspecting both the result and the actions sent. If the round end has
 * passed or an answer was already given, the use case returns ALREADY_ANSWERED and sends nothing.
 * An answer given in time returns SUCCESS and sends one SubmitAnswer.
 */
package team.uptech.strimmerz.domain.game.flow.hunt

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import team.uptech.strimmerz.domain.FakeGameGateway
import team.uptech.strimmerz.domain.ann
import team.uptech.strimmerz.domain.game.flow.hunt.model.HuntQuestion
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.GameType
import team.uptech.strimmerz.domain.game.flow.model.HuntIncomingQuestionEvent
import team.uptech.strimmerz.domain.game.flow.model.SubmitAnswer
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer
import team.uptech.strimmerz.domain.game.flow.model.UserAnswerEvent
import team.uptech.strimmerz.domain.game.question.SendAnswerResult
import team.uptech.strimmerz.domain.startedGame
import team.uptech.strimmerz.domain.userGateway

class THSubmitAnswerUseCaseTest {

    /**
     * The same gateway feeds the game's events and collects its actions, so gateway.actions shows
     * exactly what the use case sent.
     */
    private val gateway = FakeGameGateway()
    /**
     * A single question "h1", with the round end chosen by each test.
     */
    private fun question(roundEnd: Date) = HuntIncomingQuestionEvent("g1", "r1", listOf(HuntQuestion("h1", "Find it")), roundEnd, 1)
    private fun submit(vararg events: GameEvent) =
        THSubmitAnswerUseCase(gateway, userGateway(), startedGame(gateway, GameType.THE_HUNT, *events))
            .submitAnswer("key").blockingGet()

    /**
     * One minute after now, so the round is still open while the test runs.
     */
    private val later = Date(System.currentTimeMillis() + 60_000)

    @Test
    fun answerAfterTheRoundEndIsTooLate() {
        // With a round end at epoch 0, long past, the late answer gets the same result as a
        // duplicate and sends nothing.
        assertEquals(SendAnswerResult.ALREADY_ANSWERED, submit(question(Date(0))))
        assertEquals(emptyList<Any>(), gateway.actions)
    }

    @Test
    fun secondAnswerIsRefused() {
        // An answer already recorded in the game makes a second submit fail without sending.
        assertEquals(SendAnswerResult.ALREADY_ANSWERED, submit(question(later), UserAnswerEvent(UserAnswer.StringAnswer("key"))))
        assertEquals(emptyList<Any>(), gateway.actions)
    }

    @Test
    fun answerInTimeIsSentWithTheUsersName() {
        assertEquals(SendAnswerResult.SUCCESS, submit(question(later)))
        // The action carries the started game's "g1", the first question's "h1", ann's name, no
        // fourth value, and the answer "key".
        assertEquals(listOf(SubmitAnswer("g1", "h1", "ann", null, "key")), gateway.actions)
    }
}
