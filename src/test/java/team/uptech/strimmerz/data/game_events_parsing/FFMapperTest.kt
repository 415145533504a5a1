/*
 * Checks that the shared mapEvent helper turns each of the three ff-prefixed socket messages into
 * its typed event. Each test builds the payload as a raw JSON string, casts the result to the
 * expected event class and compares fields one by one. A result of the wrong class fails with a
 * ClassCastException rather than an assertion message. Dates rely on T0 and DATE0 from
 * GameEventMapperTest.kt and on mapEvent's default zero time shift.
 */
package team.uptech.strimmerz.data.game_events_parsing

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFDisplayAnswerEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFIncomingQuestionEvent

@RunWith(RobolectricTestRunner::class)
class FFMapperTest {

    @Test
    fun incomingQuestion() {
        val event = mapEvent(
            "ffIncomingQuestion", """{"id":"q1","gameId":"g1","roundName":"R1","question":"Q?",
            "answers":["a","b"],"timeToAnswerQuestion":"$T0"}"""
        ) as FFIncomingQuestionEvent
        assertEquals(listOf("q1", "g1", "R1", "Q?"), listOf(event.id, event.gameId, event.roundName, event.question))
        assertEquals(listOf("a", "b"), event.answers)
        assertEquals(DATE0, event.timeToAnswerQuestion)
    }

    @Test
    fun displayAnswer() {
        val event = mapEvent(
            "ffDisplayAnswer", """{"gameId":"g1","correctAnswer":"b","isUserStillInGame":true}"""
        ) as FFDisplayAnswerEvent
        assertEquals("g1", event.gameId)
        assertEquals("b", event.correctAnswer)
        assertEquals(true, event.isUserStillInGame)
    }

    @Test
    fun endRound() {
        val event = mapEvent(
            "ffEndRound", """{"gameId":"g1","endRoundBufferTime":"$T0","isUserStillInGame":false,
            "score":{"totalScore":30,"roundPoints":10,"isCorrect":true},
            "lifeline":{"balance":2,"message":"Use one?"},
            "whoAnsweredWhat":{"answers":[{"value":"a","caption":"A","percentage":60}]}}"""
        ) as FFEndRoundEvent
        assertEquals("g1", event.gameId)
        assertEquals(DATE0, event.endRoundBufferTime)
        assertEquals(false, event.isUserStillInGame)
        // The answers under whoAnsweredWhat are exposed as stats, and the integer percentage 60
        // must come out as the Float 60f in EndRoundAnswer.
        assertEquals(listOf(EndRoundAnswer("a", "A", 60f)), event.stats)
        assertEquals(listOf(30, 10), listOf(event.score.totalScore, event.score.roundPoints))
        assertEquals(true, event.score.isCorrect)
        // The lifeline object maps to lifelinesInfo, and its integer balance 2 becomes the Float
        // 2f.
        assertEquals(2f, event.lifelinesInfo.balance)
        assertEquals("Use one?", event.lifelinesInfo.message)
    }
}
