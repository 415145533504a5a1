/*
 * Checks the rtb-prefixed messages: a poll question, a bar question, the answer reveal and the
 * round end. Both question kinds read the payload's id key into questionId. The bar question adds
 * starting points and a running score. The round end keeps its answer statistics nested, in
 * RTBEndRoundEvent's own WhoAnsweredWhat holding an array of answers.
 */
package team.uptech.strimmerz.data.game_events_parsing

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.game.flow.model.Lifelines
import team.uptech.strimmerz.domain.game.flow.model.Score
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.*

@RunWith(RobolectricTestRunner::class)
class RTBMapperTest {

    @Test
    fun incomingQuestionPoll() {
        val event = mapEvent(
            "rtbIncomingQuestionPoll", """{"id":"q1","gameId":"g1","roundName":"R1","question":"Q?",
            "answers":["a","b"],"timeToAnswerQuestion":"$T0","image":"img"}"""
        ) as RTBIncomingQuestionPollEvent
        // The poll question keeps the optional image when one is sent.
        assertEquals(
            listOf("q1", "g1", "R1", "Q?", "img"),
            listOf(event.questionId, event.gameId, event.roundName, event.question, event.image)
        )
        assertEquals(listOf("a", "b"), event.answers)
        assertEquals(DATE0, event.timeToAnswerQuestion)
    }

    @Test
    fun incomingQuestionBar() {
        val event = mapEvent(
            "rtbIncomingQuestionBar", """{"id":"q1","gameId":"g1","roundName":"R1","question":"Q?",
            "timeToAnswerQuestion":"$T0","startingPoints":100,"score":{"totalScore":50,"roundPoints":20}}"""
        ) as RTBIncomingQuestionBarEvent
        // The bar payload has no image key, so image is expected to be null.
        assertEquals(
            listOf("q1", "g1", "R1", "Q?", null),
            listOf(event.questionId, event.gameId, event.roundName, event.question, event.image)
        )
        assertEquals(DATE0, event.timeToAnswerQuestion)
        assertEquals(100, event.startingPoints)
        assertEquals(listOf(50, 20), listOf(event.score.totalScore, event.score.roundPoints))
    }

    @Test
    fun displayAnswer() {
        // correctAnswer stays the string "7" as sent.
        assertEquals(
            RTBDisplayAnswerEvent("q1", "g1", "7"),
            mapEvent("rtbDisplayAnswer", """{"id":"q1","gameId":"g1","correctAnswer":"7"}""")
        )
    }

    @Test
    fun endRound() {
        val event = mapEvent(
            "rtbEndRound", """{"gameId":"g1","endRoundBufferTime":"$T0","isUserStillInGame":true,
            "whoAnsweredWhat":{"answers":[{"value":"5","caption":"five","percentage":25.5}]},
            "score":{"totalScore":80,"roundPoints":30},"startingPoints":100,
            "lifeline":{"balance":1,"message":"m"}}"""
        ) as RTBEndRoundEvent
        assertEquals("g1", event.gameId)
        assertEquals(DATE0, event.endRoundBufferTime)
        assertEquals(true, event.isUserStillInGame)
        // The percentage 25.5 keeps its fraction as 25.5f. Because the expected value wraps an
        // array, this passes only if WhoAnsweredWhat's equality compares the array by content.
        assertEquals(
            RTBEndRoundEvent.WhoAnsweredWhat(arrayOf(RTBEndRoundEvent.EndRoundAnswer("5", "five", 25.5f))),
            event.whoAnsweredWhat
        )
        assertEquals(Score(80, 30), event.score)
        assertEquals(100, event.startingPoints)
        // The balance 1 becomes 1f, and the last two Lifelines fields are null because the payload
        // leaves them out.
        assertEquals(Lifelines(1f, "m", null, null), event.lifeline)
    }
}
