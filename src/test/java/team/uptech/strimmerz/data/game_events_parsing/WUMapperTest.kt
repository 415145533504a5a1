/*
 * Checks the wu-prefixed question and round-end messages. In the round end, the answers inside
 * whoAnsweredWhat and the correct answer nested beside them are both mapped to EndRoundAnswer,
 * with missing fields defaulted.
 */
package team.uptech.strimmerz.data.game_events_parsing

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUIncomingQuestionEvent

@RunWith(RobolectricTestRunner::class)
class WUMapperTest {

    @Test
    fun incomingQuestion() {
        val event = mapEvent(
            "wuIncomingQuestion", """{"id":"q1","gameId":"g1","question":"Q?","timeToAnswerQuestion":"$T0"}"""
        ) as WUIncomingQuestionEvent
        assertEquals(listOf("q1", "g1", "Q?"), listOf(event.id, event.gameId, event.question))
        assertEquals(DATE0, event.timeToAnswerQuestion)
    }

    @Test
    fun endRoundDefaultsMissingAnswerFields() {
        val event = mapEvent(
            "wuEndRound", """{"gameId":"g1","name":"R1","endRoundBufferTime":"$T0","isUserStillInGame":true,
            "whoAnsweredWhat":{"totalUsers":9,"answers":[{"value":"cat","caption":"Cat","percentage":40},{}],
            "correctAnswer":{"value":"dog"}},"score":{"totalScore":12,"roundPoints":4},
            "lifeline":{"balance":3,"message":"m"}}"""
        ) as WUEndRoundEvent
        assertEquals(listOf("g1", "R1"), listOf(event.gameId, event.name))
        assertEquals(DATE0, event.endRoundBufferTime)
        assertEquals(true, event.isUserStillInGame)
        // An empty answer object gives an empty value and caption and 0 percent.
        assertEquals(listOf(EndRoundAnswer("cat", "Cat", 40f), EndRoundAnswer("", "", 0f)), event.stats)
        // The correct answer is read from inside whoAnsweredWhat. Only its value is sent, so
        // caption and percentage take the defaults.
        assertEquals(EndRoundAnswer("dog", "", 0f), event.correctAnswer)
        assertEquals(listOf(12, 4), listOf(event.score.totalScore, event.score.roundPoints))
        assertEquals(3f, event.lifeline.balance)
    }
}
