/*
 * Tests the GameEventMapper.mapToGameEvent entry point and holds the helpers that the other mapper
 * tests in this package share. mapEvent wraps a payload in an envelope with type and payload keys.
 * It also passes a time difference that the mapper adds to each parsed date. The tests cover the
 * events that no single game owns: status view, entering a game with its media and setups,
 * winners, shoutouts and the fallbacks for unknown types. Most of them compare whole data-class
 * instances, so every field, defaults included, is pinned.
 */
package team.uptech.strimmerz.data.game_events_parsing

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.game.flow.*
import team.uptech.strimmerz.domain.game.flow.model.*
import team.uptech.strimmerz.domain.game.flow.model.GameFlowState.GameAvailable.*
import team.uptech.strimmerz.domain.model.*
import team.uptech.strimmerz.presentation.screens.games.GameScreenConst

/**
 * Every date in the test payloads uses this text, and DATE0 is the Date it must parse to with zero
 * shift, so changing one means changing the other to match.
 */
const val T0 = "2020-01-01T00:00:00.000Z"
val DATE0 = Date(1577836800000L)

/**
 * The payload is spliced in raw, so callers may pass any JSON value, such as an object or a quoted
 * string as in the totalUsers test. timeDifference defaults to zero, so dates map straight to
 * DATE0.
 */
fun mapEvent(type: String, payload: String, timeDifference: Long = 0L) =
    GameEventMapper.mapToGameEvent("""{"type":"$type","payload":$payload}""", timeDifference)

@RunWith(RobolectricTestRunner::class)
class GameEventMapperTest {

    // The extra text goes after the activities array inside the payload object, so it must begin
    // with a comma, as in the talkshow tests.
    private fun enterGame(gameType: Int, mediaType: Int, extra: String = "") = mapEvent(
        "enterGame",
        """{"gameId":"g1","gameType":$gameType,"media":{"type":$mediaType,"action":"ch"},"activities":[]$extra}"""
    ) as GameStartedEvent

    @Test
    fun showStatusViewFillsDefaults() {
        // An empty footer and an empty action give these fallback title, colours and button text,
        // with a null image, link and footer halves.
        val expected = GameAvailableEvent(
            null, "We're Live", "#fe7373", FooterInfo("#ff686e", null, null),
            ButtonInfo("#ff686e", "Join The Show!", "#ffffff"), null
        )
        assertEquals(expected, mapEvent("showStatusView", """{"footer":{},"action":{}}"""))
    }

    @Test
    fun showStatusViewCarriesFooterHalvesButtonAndLink() {
        val event = mapEvent(
            "showStatusView", """{"title":"On now","titleColor":"#111111","image":"img",
            "footer":{"backgroundColor":"#222222","left":{"icon":"i"},"right":{"text":"R","color":"#333333"}},
            "action":{"link":"join","backgroundColor":"#444444","text":"Go","color":"#555555"}}"""
        )
        // A footer half with only an icon still gets an empty text and a white text colour. A half
        // with text keeps its own colour and has no icon.
        val expected = GameAvailableEvent(
            "img", "On now", "#111111",
            FooterInfo("#222222", FooterHalfInfo("", "#ffffff", "i"), FooterHalfInfo("R", "#333333", null)),
            ButtonInfo("#444444", "Go", "#555555"), "join"
        )
        assertEquals(expected, event)
    }

    @Test
    fun enterGameGivesGameTypeMediaAndPerTypeSetup() {
        // Per these asserts, gameType 5 maps to FAST_FACTS and 8 to PICTURE_THIS. Media type 0
        // gives Media.Agora and 1 gives Media.YouTube, each carrying the action string.
        val const = CustomGameScreenSetupConst
        val fastFacts = const.headerSetupForGameType(GameType.FAST_FACTS)
        // FAST_FACTS gets no screen setup and PICTURE_THIS gets the fixed
        // PICTURE_THIS_SCREEN_SETUP. Both take their header from headerSetupForGameType.
        assertEquals(GameStartedEvent("g1", GameType.FAST_FACTS, Media.Agora("ch"), listOf(), null, fastFacts), enterGame(5, 0))
        val pictureThis = const.headerSetupForGameType(GameType.PICTURE_THIS)
        assertEquals(
            GameStartedEvent("g1", GameType.PICTURE_THIS, Media.YouTube("ch"), listOf(), const.PICTURE_THIS_SCREEN_SETUP, pictureThis),
            enterGame(8, 1)
        )
    }

    @Test
    fun enterGameTalkShowReadsHeaderAndScreenSetup() {
        val event = enterGame(
            9999, 0, ""","talkshow":{"videoAspectRatio":1.5,"portraitBackgroundImage":"bg",
            "header":{"backgroundColor":"#123456","backgroundAlpha":0.5,"backgroundBlur":2,"logo":"logo",
            "live":{"asset":"live","font":"f","color":"#654321","text":"ON AIR"}}}"""
        )
        // The talkshow object supplies both setups: videoAspectRatio and portraitBackgroundImage
        // for the screen, and header fields for the top bar. Asset strings become Image.Link,
        // backgroundAlpha 0.5 becomes a Float and backgroundBlur an Int.
        assertEquals(CustomGameScreenSetup(1.5, Image.Link("bg")), event.gameScreenSetup)
        val header = GameHeaderSetup(
            CustomHeaderLiveIcon(Image.Link("live"), "f", "#654321", "ON AIR"),
            "#123456", 0.5f, 2, Image.Link("logo"), null
        )
        assertEquals(header, event.headerSetup)
    }

    @Test
    fun enterGameTalkShowHeaderDefaults() {
        val emptyHeader = enterGame(9999, 0, ""","talkshow":{"videoAspectRatio":1.0,"header":{"live":{}}}""")
        // An empty live object falls back field by field to the default icon, a white colour and
        // an empty label. The header falls back to black, alpha 1 and a blur of 5.
        val header = GameHeaderSetup(
            CustomHeaderLiveIcon(GameScreenConst.DEFAULT_LIVE_ICON, null, "#ffffff", ""),
            "#000000", 1f, 5, null, null
        )
        assertEquals(header, emptyHeader.headerSetup)
        val noLive = enterGame(9999, 0, ""","talkshow":{"videoAspectRatio":1.0,"header":{}}""")
        // When the live object is missing altogether, the ready-made DEFAULT_INSTANCE is used
        // instead of per-field defaults.
        assertEquals(CustomHeaderLiveIcon.DEFAULT_INSTANCE, noLive.headerSetup.live)

        // Without a talkshow object there is no screen setup and the header is the shared default.
        val noTalkShow = enterGame(9999, 0)
        assertNull(noTalkShow.gameScreenSetup)
        assertEquals(CustomGameScreenSetupConst.DEFAULT_HEADER_SETUP, noTalkShow.headerSetup)
    }

    @Test
    fun displayWinnersCarriesWinnersAndOwnScore() {
        val event = mapEvent(
            "displayWinners", """{"winners":[{"username":"ann","avatar":"a","avatarFrame":"f","score":"10",
            "winnings":[{"image":"i","amount":"5","color":"#fff"}]}],"me":{"score":"3","header":"h","subtitle":"s"}}"""
        )
        // Score and amount stay strings as sent. MyScore gets null in its first place because the
        // payload's me object holds only score, header and subtitle.
        val expected = DisplayWinnersEvent(
            listOf(Winner("ann", "a", "f", "10", listOf(Winning("i", "5", "#fff")))),
            MyScore(null, "3", "h", "s")
        )
        assertEquals(expected, event)
    }

    @Test
    fun endWinnersAndGameHasEndedNeedNoPayload() {
        // These two types map without any payload key in the message.
        assertTrue(GameEventMapper.mapToGameEvent("""{"type":"endWinners"}""", 0L) is CloseWinnersEvent)
        assertTrue(GameEventMapper.mapToGameEvent("""{"type":"gameHasEnded"}""", 0L) is GameEndedEvent)
    }

    @Test
    fun userIsOutOfGameCarriesItsFlag() {
        // The flag stays the string "true" and is not turned into a Boolean.
        assertEquals(UserIsOutOfGameEvent("true"), mapEvent("userIsOutOfGame", """{"userIsOutOfGame":"true"}"""))
    }

    @Test
    fun lifelineUsedCarriesNewScore() {
        assertEquals(
            UsedLifelineEvent(Score(40, 15)),
            mapEvent("lifelineUsed", """{"score":{"totalScore":40,"roundPoints":15}}""")
        )
    }

    @Test
    fun totalUsersTakesPlainStringPayload() {
        // Only a JSON string payload yields the count; a bare number gives an empty string rather
        // than an error.
        assertEquals(TotalUsersEvent("1234"), mapEvent("totalUsers", "\"1234\""))
        assertEquals(TotalUsersEvent(""), mapEvent("totalUsers", "1234"))
    }

    @Test
    fun shoutoutCarriesFieldsAndDefaultsColours() {
        val full = mapEvent(
            "shoutout", """{"username":"ann","avatar":"a","avatarFrame":"f","time":"$T0","text":"hi",
            "size":1.5,"color":"#010101","fontColor":"#020202","fgLayer":"fg"}"""
        )
        assertEquals(ShoutoutEvent("ann", "a", "f", DATE0, "hi", 1.5f, "#010101", "#020202", "fg"), full)
        val bare = mapEvent("shoutout", """{"username":"ann","time":"$T0","text":"hi"}""") as ShoutoutEvent
        // Without colour keys the shoutout falls back to these background and font colours.
        assertEquals("#221f5d", bare.color)
        assertEquals("#ffffff", bare.fontColor)
    }

    @Test
    fun datesAreShiftedByTheGivenDifference() {
        val payload = """{"username":"ann","time":"$T0","text":"hi"}"""
        // The difference is added in milliseconds: +5000 moves the time 5 s later and -700 moves
        // it 0.7 s earlier.
        assertEquals(Date(DATE0.time + 5000), (mapEvent("shoutout", payload, 5000L) as ShoutoutEvent).time)
        assertEquals(Date(DATE0.time - 700), (mapEvent("shoutout", payload, -700L) as ShoutoutEvent).time)
    }

    @Test
    fun shoutoutQueueValuesBecomeWholeNumbers() {
        // Values come back as whole-number strings: 2.6 becomes "3" and 4 becomes "4", so no
        // fraction survives.
        assertEquals(
            UpdateShoutoutQueueEvent(mapOf("gold" to "3", "silver" to "4")),
            mapEvent("updateShoutoutQueueStatus", """{"gold":2.6,"silver":4}""")
        )
    }

    @Test
    fun unknownOrMissingTypeGivesUnknownEvent() {
        // An unknown type, even one with a known game prefix, a missing type key and a non-string
        // type each give UnknownEvent rather than an exception.
        assertEquals(UnknownEvent, mapEvent("somethingNew", "{}"))
        assertEquals(UnknownEvent, mapEvent("ffSomethingNew", "{}"))
        assertEquals(UnknownEvent, GameEventMapper.mapToGameEvent("""{"payload":{}}""", 0L))
        assertEquals(UnknownEvent, GameEventMapper.mapToGameEvent("""{"type":7}""", 0L))
    }
}
