/*
 * Checks the pt-prefixed messages, comparing each mapped event with a whole expected data-class
 * instance so that every field is checked. ptLetterResponse is the one message whose result class
 * depends on the payload. Its correct flag chooses between two events that have different fields.
 */
package team.uptech.strimmerz.data.game_events_parsing

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.game.flow.model.*
import team.uptech.strimmerz.domain.game.flow.picture_this.PTScore

@RunWith(RobolectricTestRunner::class)
class PTMapperTest {

    @Test
    fun incomingQuestion() {
        // The answer array maps letter by letter into a list, and roundName lands in the last
        // constructor argument.
        assertEquals(
            PTQuestionEvent("q1", "g1", listOf("C", "A", "T"), DATE0, "R1"),
            mapEvent(
                "ptIncomingQuestion",
                """{"id":"q1","gameId":"g1","answer":["C","A","T"],"timeToAnswerQuestion":"$T0","roundName":"R1"}"""
            )
        )
    }

    @Test
    fun letterResponseFollowsCorrectFlag() {
        assertEquals(
            PTCorrectLetterEvent("A", listOf(1, 3), "p"),
            mapEvent("ptLetterResponse", """{"correct":true,"letter":"A","positions":[1,3],"proof":"p"}""")
        )
        // With correct set to false, the event takes timeToWait, letter and message instead of
        // positions and proof.
        assertEquals(
            PTWrongLetterEvent(4, "Z", "Nope"),
            mapEvent("ptLetterResponse", """{"correct":false,"timeToWait":4,"letter":"Z","message":"Nope"}""")
        )
    }

    @Test
    fun wordResponse() {
        // word, roundFinished and message map in that order to the round-finished event.
        assertEquals(
            PTRoundFinishedEvent("CAT", true, "Well done"),
            mapEvent("ptWordResponse", """{"word":"CAT","roundFinished":true,"message":"Well done"}""")
        )
    }

    @Test
    fun displayAnswer() {
        assertEquals(
            PTDisplayAnswerEvent("q1", "g1", "CAT", false),
            mapEvent("ptDisplayAnswer", """{"id":"q1","gameId":"g1","correctAnswer":"CAT","isUserStillInGame":false}""")
        )
    }

    @Test
    fun endRound() {
        // The payload's name becomes the round name, and the percentage and lifeline balance
        // become Floats. The last two Lifelines fields are null because the payload does not send
        // them. roundMessage is carried into PTScore.
        assertEquals(
            PTEndRoundEvent(
                "g1", "R1", DATE0, listOf(EndRoundAnswer("CAT", "cat", 80f)), "CAT", true,
                Lifelines(2f, "m", null, null), PTScore(90, 30, "Great")
            ),
            mapEvent(
                "ptEndRound", """{"gameId":"g1","name":"R1","endRoundBufferTime":"$T0",
                "whoAnsweredWhat":{"answers":[{"value":"CAT","caption":"cat","percentage":80}]},"correctAnswer":"CAT",
                "isUserStillInGame":true,"lifeline":{"balance":2,"message":"m"},
                "score":{"totalScore":90,"roundPoints":30,"roundMessage":"Great"}}"""
            )
        )
    }

    @Test
    fun endRoundEarly() {
        // This message's only field reuses the timeToAnswerQuestion key for its date.
        assertEquals(PTEndRoundEarlyEvent(DATE0), mapEvent("ptEndRoundEarly", """{"timeToAnswerQuestion":"$T0"}"""))
    }
}
