/*
 * Checks the hunt messages. theHuntAnswerResponse is the message whose result class is chosen by
 * which keys its payload holds. The round end reads totalUsers from inside the nested
 * whoAnsweredWhat object and fills in empty answer entries with defaults.
 */
package team.uptech.strimmerz.data.game_events_parsing

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.game.flow.hunt.model.HuntEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.hunt.model.HuntQuestion
import team.uptech.strimmerz.domain.game.flow.model.*

@RunWith(RobolectricTestRunner::class)
class THMapperTest {

    @Test
    fun incomingQuestion() {
        // The questions become HuntQuestion items, and timeToCompleteRound is parsed into the
        // round's date.
        assertEquals(
            HuntIncomingQuestionEvent("g1", "r1", listOf(HuntQuestion("h1", "Find it")), DATE0, 3),
            mapEvent(
                "thIncomingQuestion", """{"gameId":"g1","roundId":"r1","questions":[{"id":"h1","question":"Find it"}],
                "timeToCompleteRound":"$T0","totalNumberOfQuestionsInRound":3}"""
            )
        )
    }

    @Test
    fun endRoundTakesTotalUsersFromWhoAnsweredWhat() {
        val event = mapEvent(
            "thEndRound", """{"gameId":"g1","endRoundBufferTime":"$T0","isUserStillInGame":false,
            "whoAnsweredWhat":{"totalUsers":42,"answers":[{"value":"v","caption":"c","percentage":10},{}]},
            "score":{"totalScore":7,"roundPoints":2}}"""
        ) as HuntEndRoundEvent
        assertEquals("g1", event.gameId)
        assertEquals(DATE0, event.endRoundBufferTime)
        assertEquals(false, event.isUserStillInGame)
        // The empty {} answer maps to an empty value and caption with 0 percent rather than
        // failing.
        assertEquals(listOf(EndRoundAnswer("v", "c", 10f), EndRoundAnswer("", "", 0f)), event.stats)
        assertEquals(Score(7, 2), event.score)
        assertEquals(42, event.totalUsers)
    }

    @Test
    fun answerResponseIsIncorrectNextOrWon() {
        val next = """"nextQuestion":{"id":"h2","text":"Next one"}"""
        // timeToWait takes precedence over nextQuestion: when both are present the answer counts
        // as incorrect.
        assertEquals(
            HuntAnsweredIncorrectlyEvent("Wrong", 5),
            mapEvent("theHuntAnswerResponse", """{"message":"Wrong","timeToWait":5,$next}""")
        )
        // With nextQuestion but no timeToWait, the next question's text key fills HuntQuestion.
        assertEquals(
            HuntNextQuestionEvent("Right", HuntQuestion("h2", "Next one")),
            mapEvent("theHuntAnswerResponse", """{"message":"Right",$next}""")
        )
        // With neither key present, the hunt counts as won and only the message is kept.
        assertEquals(HuntWonEvent("Done"), mapEvent("theHuntAnswerResponse", """{"message":"Done"}"""))
    }
}
