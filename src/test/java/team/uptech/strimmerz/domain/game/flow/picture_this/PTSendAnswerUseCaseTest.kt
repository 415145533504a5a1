/*
 * Checks PTSendAnswerUseCase in a Picture This game started over FakeGameGateway with the given
 * events already applied, acting for the fixture user ann. Letters and words are sent only while
 * the state is the open question; the tests compare both the SendAnswerResult and the actions
 * recorded by the gateway.
 */
package team.uptech.strimmerz.domain.game.flow.picture_this

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import team.uptech.strimmerz.domain.FakeGameGateway
import team.uptech.strimmerz.domain.ann
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.GameType
import team.uptech.strimmerz.domain.game.flow.model.PTAnswer
import team.uptech.strimmerz.domain.game.flow.model.PTCorrectLetterEvent
import team.uptech.strimmerz.domain.game.flow.model.PTLetterAnswer
import team.uptech.strimmerz.domain.game.flow.model.PTQuestionEvent
import team.uptech.strimmerz.domain.game.flow.model.PTSubmitLetter
import team.uptech.strimmerz.domain.game.flow.model.PTSubmitWord
import team.uptech.strimmerz.domain.game.question.SendAnswerResult
import team.uptech.strimmerz.domain.startedGame

class PTSendAnswerUseCaseTest {

    private val gateway = FakeGameGateway()
    private val question = PTQuestionEvent("q1", "g1", listOf("_", "_", "_"), Date(1000), "round")
    private fun useCase(vararg events: GameEvent) =
        PTSendAnswerUseCase(gateway, startedGame(gateway, GameType.PICTURE_THIS, *events), ann)

    @Test
    fun letterIsSentWhileThePictureShows() {
        assertEquals(SendAnswerResult.SUCCESS, useCase(question).submitLetter("A").blockingGet())
        assertEquals(listOf(PTSubmitLetter("g1", "q1", "ann", PTLetterAnswer("A"))), gateway.actions)
    }

    @Test
    fun wordIsSentJoinedWithTheCollectedProofs() {
        // The correct letter leaves its proof, "a.png", in the context and the reset returns to
        // the question, so the word is joined from C, A, T into "CAT" and sent with that proof
        // map.
        val result = useCase(question, PTCorrectLetterEvent("A", listOf(1), "a.png"), PTResetAnswerEvent)
            .submitWord(listOf("C", "A", "T")).blockingGet()
        assertEquals(SendAnswerResult.SUCCESS, result)
        assertEquals(listOf(PTSubmitWord("g1", "q1", "ann", PTAnswer("CAT", mapOf("A" to "a.png")))), gateway.actions)
    }

    @Test
    fun nothingIsSentOutsideTheQuestion() {
        // Without a reset the state stays on the letter response, so both submits give WRONG_STATE
        // and nothing reaches the gateway.
        val answering = useCase(question, PTCorrectLetterEvent("A", listOf(1), "a.png"))
        assertEquals(SendAnswerResult.WRONG_STATE, answering.submitLetter("B").blockingGet())
        assertEquals(SendAnswerResult.WRONG_STATE, answering.submitWord(listOf("C")).blockingGet())
        assertEquals(emptyList<Any>(), gateway.actions)
    }
}
