/*
 * Checks the mapping of the ioo-prefixed messages, three of which carry the same prize ladder. The
 * ladder JSON is kept in one string and spliced into those payloads. describe flattens a mapped
 * ladder into text, so both of its subtypes can be compared without building instances. Other
 * fields are gathered into lists so that one assert covers each group.
 */
package team.uptech.strimmerz.data.game_events_parsing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.game.flow.model.*

@RunWith(RobolectricTestRunner::class)
class IOMapperTest {

    // The keys of a step pick its subtype: winningColor gives Finished, colors gives Upcoming, and
    // a step with neither is also Finished. Because a digit cannot start a Kotlin template name,
    // $1, $2 and $3 stay literal text.
    private val ladder = """"prizeLadder":[{"prize":"$1","roundId":"r0","winningColor":"red"},
        {"prize":"$2","roundId":"r1","colors":["red","blue"]},{"prize":"$3","roundId":"r2"}]"""

    /** prize, roundId and the colour(s) of each ladder step, with its kind. */
    private fun describe(ladder: List<PrizeLadderElement>) = ladder.map {
        when (it) {
            is PrizeLadderElement.Finished -> "finished ${it.prize} ${it.roundId} ${it.winningColor}"
            is PrizeLadderElement.Upcoming -> "upcoming ${it.prize} ${it.roundId} ${it.colors}"
        }
    }

    // The third step has no colour, and it renders with an empty string after the last space
    // rather than "null", so the mapper must supply an empty winningColor.
    private val expectedLadder = listOf("finished $1 r0 red", "upcoming $2 r1 [red, blue]", "finished $3 r2 ")

    @Test
    fun endRound() {
        // prize and splitAmount stay strings, while usersIn and usersOut are Ints.
        assertEquals(
            IOEndRoundEvent("g1", "$5", 10, 4, "$0.50", true, DATE0),
            mapEvent(
                "iooEndRound", """{"gameId":"g1","prize":"$5","usersIn":10,"usersOut":4,"splitAmount":"$0.50",
                "isUserStillInGame":true,"endRoundBufferTime":"$T0"}"""
            )
        )
    }

    @Test
    fun cashOutStayInQuestion() {
        val event = mapEvent(
            "iooIncomingQuestionCashOutStayIn", """{"type":1,"gameId":"g1","roundId":"r1","questionId":"q1",
            $ladder,"timeToAnswerQuestion":"$T0","isUserStillInGame":true,"virtualPrize":"vp",
            "choiceReplacement":{"header":"Swap","subtitle":{"image":"i","text":"t"}}}"""
        ) as IOQuestionInOrOutEvent
        assertEquals(listOf("g1", "r1", "q1", "vp"), listOf(event.gameId, event.roundId, event.questionId, event.virtualPrize))
        assertEquals(expectedLadder, describe(event.prizeLadder))
        // The payload sends no usersRemaining, so this checks that it defaults to 0.
        assertEquals(0, event.usersRemaining)
        assertEquals(DATE0, event.time)
        assertEquals(true, event.isUserStillInGame)
        // choiceReplacement is sent here, so the non-null assertion holds; its subtitle carries
        // both image and text.
        val replacement = event.choiceReplacement!!
        assertEquals(listOf("Swap", "i", "t"), listOf(replacement.header, replacement.subtitle.image, replacement.subtitle.text))
    }

    @Test
    fun displayAnswer() {
        val event = mapEvent(
            "iooDisplayAnswer", """{"gameId":"g1","questionId":"q1","myColor":"red","wheel":[{"color":"red","count":3}],
            "spinIndex":2,"spinDuration":4000,"finalColor":"blue",$ladder,"virtualPrize":"vp","roundId":"r1"}"""
        ) as IODisplayAnswerEvent
        assertEquals(
            listOf("g1", "q1", "red", "blue", "r1", "vp"),
            listOf(event.gameId, event.questionId, event.myColor, event.finalColor, event.roundId, event.virtualPrize)
        )
        assertEquals(listOf(WheelElement("red", 3)), event.wheel)
        assertEquals(2, event.spinIndex)
        // spinDuration is a Long, hence the 4000L literal: a boxed Int 4000 would not equal it.
        assertEquals(4000L, event.spinDuration)
        assertEquals(expectedLadder, describe(event.prizeLadder))
    }

    @Test
    fun colorPickerQuestion() {
        val event = mapEvent(
            "iooIncomingQuestionColorPicker", """{"gameId":"g1","roundId":"r1","questionId":"q1",
            "colors":["red","blue"],$ladder,"timeToAnswerQuestion":"$T0","isUserStillInGame":false}"""
        ) as IOQuestionColorPickerEvent
        assertEquals(listOf("g1", "r1", "q1"), listOf(event.gameId, event.roundId, event.questionId))
        assertEquals(listOf("red", "blue"), event.colors)
        assertEquals(expectedLadder, describe(event.prizeLadder))
        assertEquals(DATE0, event.time)
        assertEquals(false, event.isUserStillInGame)
        // When virtualPrize and choiceReplacement are left out, both come back null.
        assertNull(event.virtualPrize)
        assertNull(event.choiceReplacement)
    }
}
