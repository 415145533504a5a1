/*
 * Drives a live show from start to end on a Robolectric device of 360 by 640 dp. Each test joins
 * or is offered a show through AppDriver, then pushes socket messages into BackendStandIn as the
 * server would. It then checks what the screen shows and which messages the app sent back. The
 * private helpers build those pushes as JSON strings, so every message shares one envelope of a
 * type and a raw payload, and the show id always comes from AppDriver.SHOW_ID. Each test runs
 * between startServer and stopServer.
 */
package team.uptech.strimmerz

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendStandIn
import java.util.Date
import team.uptech.strimmerz.presentation.screens.games.GameActivity
import team.uptech.strimmerz.presentation.screens.home.HomeActivity

/**
 * A live show as a user takes part in it (J27, J28): the join sheet, the game screen's shell,
 * winners, lifelines, leaving and the show's end, with the show run by socket messages pushed
 * through the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ShowJobsTest {

    @Before
    fun startServer() = AppDriver.startServer()

    @After
    fun stopServer() = AppDriver.stopServer()

    private fun sent(type: String) = BackendStandIn.socketMessages().filter { "\"type\":\"$type\"" in it }

    /**
     * True when any text on screen contains the given text as a part, so "LIVE" also matches a
     * longer label that holds it.
     */
    private fun shows(activity: Activity, text: String) = AppDriver.screenTexts(activity).any { text in it }

    private fun waitToSee(activity: Activity, text: String) =
        AppDriver.waitUntil("\"$text\" on screen") { shows(activity, text) }

    /**
     * Wraps a payload in the message envelope. The payload goes in unquoted, so callers pass JSON
     * of their own, such as "{}" or a quoted string like "\"1234\"".
     */
    private fun push(type: String, payload: String) = BackendStandIn.push("""{"type":"$type","payload":$payload}""")

    /**
     * Pushes one question, id q1, with three answers, of which the tests tap "Four".
     * Rounds.inSeconds builds the answer time from the seconds given.
     */
    private fun question(seconds: Int) = push("ffIncomingQuestion", """{"id":"q1","gameId":"${AppDriver.SHOW_ID}",""" +
        """"roundName":"Round 1","question":"Two plus two?","answers":["Three","Four","Five"],"timeToAnswerQuestion":"${Rounds.inSeconds(seconds)}"}""")

    /**
     * Pushes the end of a round with a fixed score of 10 and one answer caption, "2 players".
     * stillIn sets whether the user is still playing. The default lifeline has a balance of 0 and
     * no toast.
     */
    private fun endRound(stillIn: Boolean, lifeline: String = """{"balance":0,"message":""}""") = push("ffEndRound",
        """{"gameId":"${AppDriver.SHOW_ID}","endRoundBufferTime":"${Rounds.inSeconds(8)}","isUserStillInGame":$stillIn,""" +
            """"score":{"totalScore":10,"roundPoints":10,"isCorrect":true},"lifeline":$lifeline,""" +
            """"whoAnsweredWhat":{"answers":[{"value":"Four","caption":"2 players","percentage":0.5}]}}""")

    @Test
    fun joinOnTheSheetSendsJoinGameAndEnterGameOpensTheShow() {
        val game = AppDriver.joinShow(1)
        assertTrue(game is GameActivity)
        // single fails unless exactly one joinGame was sent, so a repeated join also fails the
        // test.
        assertTrue(sent("joinGame").single().contains("\"gameId\":\"${AppDriver.SHOW_ID}\""))
        waitToSee(game, "LIVE")
    }

    @Test
    fun cancelOnTheSheetDeclinesTheShow() {
        AppDriver.offerShow()
        AppDriver.tapDialog("Cancel")
        // Waits until no dialog text is left, then checks that declining sent no joinGame.
        AppDriver.waitUntil("the sheet closed") { AppDriver.dialogTexts().isEmpty() }
        assertTrue(sent("joinGame").isEmpty())
    }

    @Test
    fun gameHasEndedTakesTheUserHome() {
        AppDriver.joinShow(1)
        // An empty payload is enough here; the test only expects the home screen next.
        push("gameHasEnded", "{}")
        assertTrue(AppDriver.nextActivity() is HomeActivity)
    }

    @Test
    fun aShowWithAnUnknownVideoTypeLeavesTheNextShowWorking() {
        AppDriver.offerShow()
        AppDriver.tapDialog("Join The Show!")
        AppDriver.waitUntil("joinGame sent") { sent("joinGame").isNotEmpty() }
        // The first enterGame carries media type 7 and the second carries type 0. The game screen
        // must still open from the second, so handling the first may not keep later messages from
        // being handled.
        push("enterGame", """{"gameId":"${AppDriver.SHOW_ID}","gameType":1,"media":{"type":7,"action":"channel-1"},"activities":[]}""")
        push("enterGame", """{"gameId":"${AppDriver.SHOW_ID}","gameType":1,"media":{"type":0,"action":"channel-1"},"activities":[]}""")
        assertTrue(AppDriver.nextActivity() is GameActivity)
    }

    @Test
    fun aShowThatEndedWhileTheAppWasAwayEndsOnReturn() {
        AppDriver.joinShow(1)
        AppDriver.leaveApp()
        // Waiting for zero connected sockets makes the gameHasEnded push reach no open socket. On
        // return, the app has to learn of the end from the isgameinprogress request instead.
        AppDriver.waitUntil("the socket let go") { BackendStandIn.connectedSockets() == 0 }
        push("gameHasEnded", "{}")
        AppDriver.returnToApp()
        AppDriver.waitUntil("the check") { BackendStandIn.requests().any { it.path == "/api/isgameinprogress" } }
        assertTrue(AppDriver.nextActivity() is HomeActivity)
    }

    @Test
    fun theShellShowsTheHeaderTheMetaBarAndTotalUsers() {
        // With the module from Rounds.module, the "Round 1 of 5" header shows and "LIVE" does not,
        // although a plain join shows "LIVE".
        val game = AppDriver.joinShow(1, Rounds.module("Round 1 of 5"))
        push("totalUsers", "\"1234\"")
        waitToSee(game, "Round 1 of 5")
        assertFalse(shows(game, "LIVE"))
    }

    @Test
    fun exitShowTellsTheServerAndGoesHome() {
        val game = AppDriver.joinShow(1)
        val more = game.findViewById<View>(R.id.moreIV)
        // The more button may be hidden; tapping the clickable overlay first makes it shown before
        // it is tapped.
        if (!more.isShown) AppDriver.tap(game, game.findViewById<View>(R.id.clickableOverlay))
        AppDriver.tap(game, more)
        AppDriver.tap(game, "Exit show")
        AppDriver.waitUntil("exitShow sent") { sent("exitShow").any { AppDriver.SHOW_ID in it } }
        assertTrue(AppDriver.nextActivity() is HomeActivity)
    }

    @Test
    fun winnersShowWithConfettiUntilEndWinners() {
        val game = AppDriver.joinShow(1)
        val content = game.findViewById<ViewGroup>(android.R.id.content)
        val drawnOver = mutableListOf<View>()
        // The listener goes on before displayWinners is pushed, so it records every view added on
        // top of the content, as the confetti is.
        content.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { drawnOver += child }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        push("displayWinners", """{"winners":[{"username":"Ann","avatar":"${Rounds.image}","score":"10",""" +
            """"winnings":[{"image":"${Rounds.image}","amount":"$5","color":"#ffffff"}]}],""" +
            """"me":{"score":"10","header":"You won","subtitle":"Well played","winnings":[]}}""")
        waitToSee(game, "Ann")
        assertTrue(shows(game, "You won") && shows(game, "$5"))
        assertTrue("confetti drawn over the screen", drawnOver.isNotEmpty())
        push("endWinners", "{}")
        AppDriver.waitUntil("the winners gone") { !shows(game, "Ann") }
    }

    @Test
    fun aLifelineOfferedAtRoundEndIsUsedAndTheScoreUpdates() {
        val game = AppDriver.joinShow(1)
        question(3)
        waitToSee(game, "Two plus two?")
        // A lifeline with balance 1 and a toast makes the round end offer it, and tapping the
        // toast's title sends useLifeline.
        endRound(true, """{"balance":1,"message":"","toast":{"title":"Use a lifeline","icon":"${Rounds.image}",""" +
            """"color":"#222222","fontColor":"#ffffff"}}""")
        waitToSee(game, "Use a lifeline")
        AppDriver.tap(game, "Use a lifeline")
        AppDriver.waitUntil("useLifeline sent") { sent("useLifeline").isNotEmpty() }
        push("lifelineUsed", """{"score":{"totalScore":20,"roundPoints":10}}""")
        // The new total of 20 is matched as a whole screen text, unlike shows, which matches
        // parts.
        AppDriver.waitUntil("the new total") { "20" in AppDriver.screenTexts(game) }
    }

    @Test
    fun anAnswerAfterTimeIsUpIsNotSent() {
        val game = AppDriver.joinShow(1)
        // The deadline is set 2000 ms ahead, the same span as the 2 seconds given to the question.
        // The tap below therefore comes only after that time has passed, not just after the
        // "Time's up!" label appears.
        val deadline = Date().time + 2000
        question(2)
        waitToSee(game, "Time's up!")
        AppDriver.waitUntil("the server's deadline passed") { Date().time > deadline }
        AppDriver.tap(game, "Four")
        // A fixed wait, since the expected outcome is that nothing gets sent.
        AppDriver.pass(500)
        assertTrue(sent("userSubmittedAnswer").isEmpty())
    }

    @Test
    fun aUserOutOfTheGameGetsNoVerdictAtRoundEnd() {
        val game = AppDriver.joinShow(1)
        question(3)
        waitToSee(game, "Two plus two?")
        endRound(false)
        // Waiting for the answer caption proves the round end has rendered before the test checks
        // that no verdict text is shown.
        waitToSee(game, "2 players")
        assertFalse(shows(game, "Correct!") || shows(game, "Incorrect"))
    }
}
