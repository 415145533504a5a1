/*
 * Each test joins a show through AppDriver.joinShow and pushes one round's socket messages in the
 * order a server would send them. It then checks two things: the texts the game screen shows, and
 * the userSubmittedAnswer messages the app sends back, which are read from BackendStandIn's socket
 * log. Rounds supplies deadlines as UTC ISO strings a few seconds ahead, so the app's timers are
 * real wall-clock waits. It also supplies the module JSON for the talk show. The class @Config
 * fixes the screen size, and one test overrides it with a smaller screen.
 */
package team.uptech.strimmerz

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendStandIn
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Each round type of a live show (J29), from its incoming messages to the user's answer sent and
 * the round result shown, with the show run by socket messages pushed through the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RoundJobsTest {

    /**
     * Every pushed payload carries this value as gameId.
     */
    private val id = AppDriver.SHOW_ID

    @Before
    fun startServer() = AppDriver.startServer()

    @After
    fun stopServer() = AppDriver.stopServer()

    /**
     * Returns every answer the app has sent so far, matched on the raw
     * "type":"userSubmittedAnswer" substring. Tests then search these for a field substring such
     * as "questionId":"q1".
     */
    private fun answers() = BackendStandIn.socketMessages().filter { "\"type\":\"userSubmittedAnswer\"" in it }

    private fun waitForAnswer(part: String) = AppDriver.waitUntil("an answer with $part") { answers().any { part in it } }

    /**
     * Uses a substring match against each screen text, so a label that merely contains the text
     * also counts.
     */
    private fun shows(activity: Activity, text: String) = AppDriver.screenTexts(activity).any { text in it }

    private fun waitToSee(activity: Activity, text: String) =
        AppDriver.waitUntil("\"$text\" on screen") { shows(activity, text) }

    /**
     * Unlike NotificationJobsTest's push, this does not check the count that BackendStandIn.push
     * returns.
     */
    private fun push(type: String, payload: String) = BackendStandIn.push("""{"type":"$type","payload":$payload}""")

    /**
     * Each end-of-round buffer ends 8 seconds after the moment this string is built.
     */
    private fun endOfRound() = Rounds.inSeconds(8)

    /** Types into the round's answer field and sends it with the keyboard's Done key. */
    private fun typeAndSend(activity: Activity, text: String) {
        // Takes the first visible EditText in child order. The field is focused and filled before
        // onEditorAction(IME_ACTION_DONE), which reaches the field's editor-action listener just
        // as the Done key would. pass(100) then gives the send time to happen.
        val field = editTexts(activity.window.decorView).first()
        field.requestFocus()
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppDriver.pass(100)
    }

    /**
     * A depth-first walk that stops at any view that is not VISIBLE, without looking at its
     * children. EditTexts inside INVISIBLE or GONE containers are therefore skipped. Results
     * follow child index order, which is what first() relies on.
     */
    private fun editTexts(view: View): List<EditText> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is EditText -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun onTheMoneyQuestionAnswerAndResult() {
        val game = AppDriver.joinShow(1)
        push("ffIncomingQuestion", """{"id":"q1","gameId":"$id","roundName":"Round 1","question":"Two plus two?",""" +
            """"answers":["Three","Four","Five"],"timeToAnswerQuestion":"${Rounds.inSeconds(5)}"}""")
        waitToSee(game, "Two plus two?")
        AppDriver.tap(game, "Four")
        waitForAnswer("\"questionId\":\"q1\"")
        // The app sends the answer as an index. "Four" is at position 1 of [Three, Four, Five], so
        // the only answer must contain "answer":1.
        assertTrue(answers().single().contains("\"answer\":1"))
        push("ffDisplayAnswer", """{"gameId":"$id","correctAnswer":"Four","isUserStillInGame":true}""")
        push("ffEndRound", """{"gameId":"$id","endRoundBufferTime":"${endOfRound()}","isUserStillInGame":true,""" +
            """"score":{"totalScore":10,"roundPoints":10,"isCorrect":true},"lifeline":{"balance":0,"message":""},""" +
            """"whoAnsweredWhat":{"answers":[{"value":"Four","caption":"2 players","percentage":0.5}]}}""")
        // ffEndRound reports isCorrect true, and the round result is expected to say "Correct!"
        // along with the whoAnsweredWhat caption.
        waitToSee(game, "Correct!")
        assertTrue(shows(game, "2 players"))
    }

    /** At the start's screen (README), where the poll's height is the tightest. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun raiseTheBarPollThenBarAndResult() {
        val game = AppDriver.joinShow(2)
        push("rtbIncomingQuestionPoll", """{"id":"q1","gameId":"$id","roundName":"Poll","question":"Cats or dogs?",""" +
            """"answers":["Cats","Dogs"],"timeToAnswerQuestion":"${Rounds.inSeconds(5)}"}""")
        waitToSee(game, "Cats or dogs?")
        // The user reads the question and the options first: the tap lands once the poll has settled.
        AppDriver.pass(1000)
        AppDriver.tap(game, "Dogs")
        // "Dogs" is index 1 of [Cats, Dogs], so the poll answer carries "answer":1.
        waitForAnswer("\"answer\":1")
        push("rtbDisplayAnswer", """{"id":"q1","gameId":"$id","correctAnswer":"Dogs"}""")
        push("rtbIncomingQuestionBar", """{"id":"q2","gameId":"$id","roundName":"Bar","question":"How many dogs?",""" +
            """"timeToAnswerQuestion":"${Rounds.inSeconds(2)}","startingPoints":100,"score":{"totalScore":0,"roundPoints":0}}""")
        waitToSee(game, "How many dogs?")
        // The bar question gets no tap. An answer with questionId q2 is expected to go out without
        // one, within its 2 s deadline.
        waitForAnswer("\"questionId\":\"q2\"")
        push("rtbEndRound", """{"gameId":"$id","endRoundBufferTime":"${endOfRound()}","isUserStillInGame":true,""" +
            """"whoAnsweredWhat":{"answers":[{"value":"Dogs","caption":"1 player","percentage":1.0}]},""" +
            """"score":{"totalScore":50,"roundPoints":50},"startingPoints":100,"lifeline":{"balance":0,"message":""}}""")
        waitToSee(game, "1 player")
    }

    @Test
    fun wordUpAnswerAndResult() {
        val game = AppDriver.joinShow(3)
        push("wuIncomingQuestion", """{"id":"q1","gameId":"$id","question":"A word for happy","timeToAnswerQuestion":"${Rounds.inSeconds(5)}"}""")
        waitToSee(game, "A word for happy")
        // Word Up's field is filled directly and sent with the Submit button, not with the Done
        // key that typeAndSend uses.
        editTexts(game.window.decorView).first().setText("glad")
        AppDriver.tap(game, "Submit")
        waitForAnswer("\"answerString\":\"glad\"")
        push("wuEndRound", """{"gameId":"$id","name":"Word Up","endRoundBufferTime":"${endOfRound()}","isUserStillInGame":true,""" +
            """"whoAnsweredWhat":{"totalUsers":3,"answers":[{"value":"glad","caption":"2","percentage":0.6}],""" +
            """"correctAnswer":{"value":"joyful","caption":"1","percentage":0.3}},""" +
            """"score":{"totalScore":5,"roundPoints":5},"lifeline":{"balance":0,"message":""}}""")
        waitToSee(game, "Top answers")
    }

    @Test
    fun theHuntWrongAnswerWaitsThenNextQuestion() {
        val game = AppDriver.joinShow(4)
        push("thIncomingQuestion", """{"gameId":"$id","roundId":"r1","questions":[{"id":"h1","question":"Capital of France?"}],""" +
            """"timeToCompleteRound":"${Rounds.inSeconds(30)}","totalNumberOfQuestionsInRound":2}""")
        waitToSee(game, "Capital of France?")
        typeAndSend(game, "Lyon")
        waitForAnswer("\"answerString\":\"Lyon\"")
        // timeToWait is 1. The next answer is typed only after "Not quite" has left the screen.
        push("theHuntAnswerResponse", """{"message":"Not quite","timeToWait":1}""")
        waitToSee(game, "Not quite")
        AppDriver.waitUntil("the wait over") { !shows(game, "Not quite") }
        typeAndSend(game, "Paris")
        waitForAnswer("\"answerString\":\"Paris\"")
        // The next question arrives inside the answer response, with its text under
        // nextQuestion.text rather than question.
        push("theHuntAnswerResponse", """{"message":"Right!","nextQuestion":{"id":"h2","text":"Capital of Spain?"}}""")
        waitToSee(game, "Right!")
        waitToSee(game, "Capital of Spain?")
        push("thEndRound", """{"gameId":"$id","endRoundBufferTime":"${endOfRound()}","isUserStillInGame":true,""" +
            """"whoAnsweredWhat":{"totalUsers":3,"answers":[{"value":"1","caption":"1 found","percentage":0.3}]},""" +
            """"score":{"totalScore":7,"roundPoints":7}}""")
        waitToSee(game, "1 found")
    }

    @Test
    fun inOrOutColourPickerWheelThenCashOutOrStayIn() {
        val game = AppDriver.joinShow(6)
        // A single-rung prize ladder, reused in every In or Out message of this round. A $ before
        // a digit is not a Kotlin string template, so "$10" and "$3.33" stay literal.
        val ladder = """[{"prize":"$10","colors":["#ff0000","#00ff00"],"roundId":"r1"}]"""
        push("iooIncomingQuestionColorPicker", """{"gameId":"$id","roundId":"r1","questionId":"c1",""" +
            """"colors":["#ff0000","#00ff00","#0000ff"],"prizeLadder":$ladder,"timeToAnswerQuestion":"${Rounds.inSeconds(2)}","isUserStillInGame":true}""")
        waitToSee(game, "Pick a color")
        // There is no tap. The colour answer #ff0000 is expected to be sent on its own within the
        // 2 s deadline.
        waitForAnswer("\"answerString\":\"#ff0000\"")
        push("iooDisplayAnswer", """{"gameId":"$id","questionId":"c1","myColor":"#ff0000","wheel":[{"color":"#ff0000","count":2},""" +
            """{"color":"#00ff00","count":1}],"spinIndex":1,"spinDuration":500,"finalColor":"#00ff00","prizeLadder":$ladder,"roundId":"r1"}""")
        // Here myColor and finalColor differ, and the screen is then expected to say "Color out".
        waitToSee(game, "Color out")
        push("iooIncomingQuestionCashOutStayIn", """{"gameId":"$id","roundId":"r1","questionId":"c2","usersRemaining":5,""" +
            """"prizeLadder":$ladder,"timeToAnswerQuestion":"${Rounds.inSeconds(5)}","isUserStillInGame":true}""")
        waitToSee(game, "5 players remain")
        AppDriver.tap(game, "Stay in")
        // Tapping "Stay in" must send the answer string "in".
        waitForAnswer("\"answerString\":\"in\"")
        push("iooEndRound", """{"gameId":"$id","prize":"$10","usersIn":3,"usersOut":2,"splitAmount":"$3.33",""" +
            """"isUserStillInGame":true,"endRoundBufferTime":"${endOfRound()}"}""")
        waitToSee(game, "$3.33")
    }

    @Test
    fun pictureThisLettersWaitWordAndEarlyEnd() {
        val game = AppDriver.joinShow(8)
        // Three empty strings make a three-letter word with no letters revealed yet.
        push("ptIncomingQuestion", """{"id":"p1","gameId":"$id","answer":["","",""],"timeToAnswerQuestion":"${Rounds.inSeconds(20)}","roundName":"Picture This"}""")
        waitToSee(game, "Picture This")
        AppDriver.tap(game, "c")
        waitForAnswer("\"letter\":\"c\"")
        // positions are zero-based slots in the answer array. C at 0, then A at 1 and T at 2,
        // spell CAT.
        push("ptLetterResponse", """{"correct":true,"letter":"C","positions":[0],"proof":"p-c"}""")
        waitToSee(game, "C")
        AppDriver.tap(game, "x")
        // The wrong letter's response is pushed without waiting for its answer message. The next
        // letters are tapped only once "Try one more in" has gone.
        push("ptLetterResponse", """{"correct":false,"letter":"X","timeToWait":1,"message":"Wrong letter"}""")
        waitToSee(game, "Try one more in")
        AppDriver.waitUntil("the wait over") { !shows(game, "Try one more in") }
        listOf("a" to 1, "t" to 2).forEach { (letter, at) ->
            AppDriver.tap(game, letter)
            waitForAnswer("\"letter\":\"$letter\"")
            push("ptLetterResponse", """{"correct":true,"letter":"${letter.uppercase()}","positions":[$at],"proof":"p-$letter"}""")
        }
        // No word is typed. Once every slot is filled, the app is expected to send "word":"CAT"
        // itself.
        waitForAnswer("\"word\":\"CAT\"")
        push("ptWordResponse", """{"word":"CAT","roundFinished":true,"message":"You got it"}""")
        // isShown is true only when the checkmark and all of its ancestors are visible and the
        // view is attached.
        AppDriver.waitUntil("the word marked solved") { game.findViewById<View>(R.id.checkmarkIV).isShown }
        // ptEndRoundEarly carries a new deadline of 1 s, shorter than the 20 s the question
        // started with. The answer and end-of-round messages follow it.
        push("ptEndRoundEarly", """{"timeToAnswerQuestion":"${Rounds.inSeconds(1)}"}""")
        push("ptDisplayAnswer", """{"id":"p1","gameId":"$id","correctAnswer":"CAT","isUserStillInGame":true}""")
        push("ptEndRound", """{"gameId":"$id","name":"Picture This","endRoundBufferTime":"${endOfRound()}","correctAnswer":"CAT",""" +
            """"isUserStillInGame":true,"whoAnsweredWhat":{"answers":[{"value":"CAT","caption":"2","percentage":0.5}]},""" +
            """"lifeline":{"balance":0,"message":""},"score":{"totalScore":9,"roundPoints":9,"roundMessage":"Nice"}}""")
        waitToSee(game, "Nice")
    }

    @Test
    fun talkShowTurnsToLandscapeAndShowsOnlyModules() {
        // Joins with 9999 and a module-only activities array from Rounds.module. The screen must
        // then request SENSOR orientation and keep roundViewContainer empty, with only the
        // module's meta bar text on screen.
        val game = AppDriver.joinShow(9999, Rounds.module("Guest of the night"))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, game.requestedOrientation)
        assertEquals(0, game.findViewById<FrameLayout>(R.id.roundViewContainer).childCount)
        waitToSee(game, "Guest of the night")
        // After rotating to landscape, landscapeView must become VISIBLE.
        AppDriver.rotate(game, "+land")
        AppDriver.waitUntil("the landscape view") { game.findViewById<View>(R.id.landscapeView).visibility == View.VISIBLE }
    }
}

/** What a show's server puts in round messages: dates, images, a module with a meta bar. */
internal object Rounds {
    /**
     * Used for both icon and activeIcon in the module JSON.
     */
    const val image = "http://localhost:8088/media/icon.png"

    /** The server's ISO date that many seconds from now (wall-clock time, as the server keeps it). */
    fun inSeconds(seconds: Int): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(Date().time + seconds * 1000L))

    /** An activities array with one template module whose meta bar says [text]. */
    fun module(text: String) = """[{"type":"quiz","icon":"$image","activeIcon":"$image","shoutoutsVisible":false,""" +
        """"data":{"title":"Quiz","type":"quiz","views":[]},"metabar":{"background":{"color":"#111827"},""" +
        """"center":{"id":"m1","templateType":"contentBox","content":{"background":{"color":"#1F2937"},""" +
        """"text":{"color":"#FFFFFF","size":14,"lineHeight":18,"value":"$text"}}}}}]"""
}
