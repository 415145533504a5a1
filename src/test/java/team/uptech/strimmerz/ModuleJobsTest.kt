package team.uptech.strimmerz

import android.app.Activity
import android.content.res.Configuration
import android.os.SystemClock
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Accounts
import stubs.server.BackendStandIn
import team.uptech.strimmerz.presentation.screens.games.GameActivity
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ACTION_CLICKS_THROTTLE_DURATION
import team.uptech.strimmerz.presentation.youtube_player.player.YouTubePlayerView

/**
 * The in-game interaction modules (chat, emoji chat, shoutouts, dynamic and show modules) and the
 * host video, run as a user runs them: signed in as a guest, a show joined from its join sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ModuleJobsTest {

    @Before
    fun startServer() = AppDriver.startServer()

    @After
    fun stopServer() = AppDriver.stopServer()

    private fun activity(type: String, data: String = "{}") =
        """{"type":"$type","icon":"${Accounts.media("icon.png")}","activeIcon":"${Accounts.media("icon.png")}","shoutoutsVisible":true,"data":$data}"""

    /** Joins a Talk Show whose modules are [activities]; the host video keeps its aspect ratio over the modules. */
    private fun joinShow(vararg activities: String, media: String = """{"type":0,"action":"channel-1"}"""): Activity =
        AppDriver.joinShow(9999, "[${activities.joinToString()}]", media, """"talkshow":{"videoAspectRatio":1.78},""").also { assertTrue(it is GameActivity) }

    /** The soft keyboard comes up, as the window's keyboard height provider reports it. */
    private fun keyboardShown(game: Activity) =
        (game as GameActivity).onKeyboardHeightChanged(game.window.decorView.height / 3, Configuration.ORIENTATION_PORTRAIT)

    @Test
    fun chatShowsIncomingMessagesAndSendsTheUsers() {
        val game = joinShow(activity("legacyChat"))
        // The pushed frame is the server's side of the chat; its text is awaited in the joined
        // screen texts, since it may share a view with the name.
        BackendStandIn.push("""{"type":"chatMessage","payload":{"date":1,"username":"Ann","message":"Hi all","avatar":"${Accounts.media("avatars/a2.png")}"}}""")
        AppDriver.waitUntil("Ann's message") { "Hi all" in AppDriver.screenTexts(game).joinToString() }
        AppDriver.tap(game, game.findViewById<View>(R.id.chatShowKeyboardBtn))
        // Robolectric shows no soft keyboard, so the test reports a keyboard height of a third of
        // the window itself before it waits for the input container.
        keyboardShown(game)
        AppDriver.waitUntil("the message field") { game.findViewById<View>(R.id.inputContainer).isShown }
        AppDriver.type(game, R.id.inputMessageET, "Hello show")
        AppDriver.tap(game, game.findViewById<View>(R.id.sendBtn))
        // The sent frame is matched by its type and text only, so its other payload fields may
        // vary.
        AppDriver.waitUntil("the message sent") { BackendStandIn.socketMessages().any { "\"chatMessage\"" in it && "Hello show" in it } }
        AppDriver.waitUntil("the user's message shown") { "Hello show" in AppDriver.screenTexts(game).joinToString() }
    }

    @Test
    fun emojiChatOffersTheModulesEmojisAndSendsTheChosenOne() {
        // The module's title and all three emojis come from its data, and every one of them must
        // appear on the keyboard.
        val game = joinShow(activity("emoji", """{"title":"React","emojis":["🔥","👏","😂"]}"""))
        AppDriver.tap(game, game.findViewById<View>(R.id.chatShowKeyboardBtn))
        AppDriver.waitUntil("the emoji keyboard") { AppDriver.screenTexts(game).containsAll(listOf("React", "🔥", "👏", "😂")) }
        AppDriver.tap(game, "👏")
        // A key tap only types the emoji into the message field; sending it takes a separate tap
        // on send.
        AppDriver.waitUntil("the emoji typed") { game.findViewById<TextView>(R.id.inputMessageET).text.toString() == "👏" }
        AppDriver.tap(game, game.findViewById<View>(R.id.sendBtn))
        AppDriver.waitUntil("the emoji sent") { BackendStandIn.socketMessages().any { "\"emojiChatMessage\"" in it && "👏" in it } }
        BackendStandIn.push("""{"type":"emojiChatMessage","payload":{"date":1,"message":"🔥🔥","avatar":"${Accounts.media("avatars/a2.png")}"}}""")
        // The user's own emoji and the pushed one must be on screen at the same time.
        AppDriver.waitUntil("the emojis shown") { AppDriver.screenTexts(game).containsAll(listOf("👏", "🔥🔥")) }
    }

    /**
     * currencyType 2 matches walletCurrencies [2] below. The price is given both as a number and
     * as display text, and the display text is what the screen shows.
     */
    private fun tier(name: String, price: Int, color: String) = """{"name":"$name","currencyAmount":$price,"displayCurrencyAmount":"$price",
        "currencyType":2,"currencyImage":"${Accounts.media("currency/ripkoins.png")}","color":"$color","fontColor":"#ffffff"}"""

    /** Two tiers in RipKoins: one the guest's 300 pay for, one they don't. */
    private val shoutouts = activity("shoutouts", """{"tiers":[${tier("Shout", 100, "#3366ff")},${tier("Mega", 1000, "#ff3366")}],"walletCurrencies":[2]}""")

    /**
     * Reads the shoutout text only while it is shown; the result is null when the view is missing
     * or hidden.
     */
    private fun shoutoutShown(game: Activity) =
        game.findViewById<View>(R.id.shoutoutsView).findViewById<TextView>(R.id.shoutoutText)?.takeIf { it.isShown }?.text?.toString()

    @Test
    fun shoutoutIsWrittenAndSubmittedWithinTheLimit() {
        val game = joinShow(shoutouts)
        AppDriver.waitUntil("the Start button") { "Start" in AppDriver.screenTexts(game) }
        AppDriver.tap(game, "Start")
        AppDriver.pass(ACTION_CLICKS_THROTTLE_DURATION) // the user writes for a while
        AppDriver.type(game, R.id.shoutoutET, "Go team! ".repeat(10))
        val typed = game.findViewById<TextView>(R.id.shoutoutET).text.toString()
        // Ten copies of the 9-character phrase make 90 characters, and the field keeps only the
        // first 80.
        assertEquals("Go team! ".repeat(10).take(80), typed)
        AppDriver.waitUntil("Submit") { "Submit" in AppDriver.screenTexts(game) }
        AppDriver.tap(game, "Submit")
        // The submit frame must name the Shout tier, which is the one Start picks, and must carry
        // the text exactly as the field kept it.
        AppDriver.waitUntil("the shoutout submitted") { BackendStandIn.socketMessages().any { "\"submitShoutout\"" in it && "\"Shout\"" in it && typed in it } }
        // The shown shoutout is prefixed with the guest's name, and 200 on screen is the wallet
        // after paying 100 out of 300.
        AppDriver.waitUntil("the shoutout shown and paid") {
            shoutoutShown(game) == "Guest1001: $typed" && "200" in AppDriver.screenTexts(game)
        }
        // The queue status gives a count per tier name, so the 3 for Shout must then appear.
        BackendStandIn.push("""{"type":"updateShoutoutQueueStatus","payload":{"Shout":3,"Mega":0}}""")
        AppDriver.waitUntil("the queue status") { "3" in AppDriver.screenTexts(game) }
    }

    @Test
    fun aTierTheWalletCannotPayForSaysNotEnoughCoins() {
        val game = joinShow(shoutouts)
        AppDriver.waitUntil("the Start button") { "Start" in AppDriver.screenTexts(game) }
        // Tick 2 is the Mega tier, since tick 0 repeats the first tier and tick 1 is Shout.
        chooseTier(game, 2)
        AppDriver.waitUntil("Not Enough Coins") { AppDriver.screenTexts(game).containsAll(listOf("1000", "Not Enough Coins")) }
        AppDriver.tap(game, "Not Enough Coins")
        // Tapping the label must leave the action button disabled and, 300 ms later, must still
        // have sent no submit frame.
        assertFalse(game.findViewById<View>(R.id.actionButton).isEnabled)
        AppDriver.pass(300)
        assertFalse(BackendStandIn.socketMessages().any { "\"submitShoutout\"" in it })
    }

    @Test
    fun thePriceTrackIsDrawnWithItsTicks() {
        val game = joinShow(shoutouts)
        AppDriver.waitUntil("the Start button") { "Start" in AppDriver.screenTexts(game) }
        val picker = game.findViewById<View>(R.id.priceSeekbar)
        // The picker is drawn onto a bitmap of its own size. Robolectric's shadow canvas records
        // circle draws, and at least one must have been made for the ticks.
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(picker.width, picker.height, android.graphics.Bitmap.Config.ARGB_8888))
        picker.draw(canvas)
        assertTrue(shadowOf(canvas).circlePaintHistoryCount > 0)
    }

    /** Drags the price seekbar to the tick at [position] (tick 0 repeats the first tier) and lets go. */
    private fun chooseTier(game: Activity, position: Int) {
        val seekbar = game.findViewById<android.widget.SeekBar>(R.id.seekbar)
        // The location is taken in window coordinates because the events are dispatched to the
        // window's decor view.
        val at = IntArray(2).also { seekbar.getLocationInWindow(it) }
        val track = seekbar.width - seekbar.paddingLeft - seekbar.paddingRight
        // The track is split into max/100 segments. For example, with max 200, position 2 puts x
        // at the track's right end and position 1 at its middle, both offset by the left padding.
        val x = at[0] + seekbar.paddingLeft + track * position / (seekbar.max / 100f)
        val y = at[1] + seekbar.height / 2f
        val time = SystemClock.uptimeMillis()
        // Down, move and up share one timestamp and point, so the seekbar sees a press and release
        // at that tick; each event is recycled once dispatched.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, x, y, 0).also { game.window.decorView.dispatchTouchEvent(it); it.recycle() }
        }
    }

    /**
     * The same state serves as default, selected and unselected, so the button looks alike in
     * each.
     */
    private val state = """{"background":{"color":"#3366ff","alpha":1.0},"text":{"color":"#ffffff"}}"""

    private fun text(id: String, text: String) =
        """{"id":"$id","templateType":"text","content":{"color":"#111827","size":16,"lineHeight":20,"text":"$text"}}"""

    private fun button(text: String, link: String) =
        """{"id":"b-$text","templateType":"inShowButton","content":{"text":"$text","link":"$link","default":$state,"selected":$state,"unselected":$state}}"""

    /** A module's contents: one page of one section with these rows. */
    private fun contents(type: String, vararg rows: String) =
        """{"title":"$type","type":"$type","views":[{"id":"v-$type","name":"$type","sections":[{"id":"s-$type","rows":[${rows.joinToString()}]}]}]}"""

    @Test
    fun showAndDynamicModulesFollowInshowAndRunTheirLinks() {
        // Two modules join: show, with a welcome text, and poll, whose single page starts with no
        // rows.
        val game = joinShow(activity("show", contents("show", text("hello", "Welcome to the show"))), activity("poll", contents("poll")))
        AppDriver.waitUntil("the show module") { "Welcome to the show" in AppDriver.screenTexts(game) }
        val metabar = """{"background":{"color":"#000000","alpha":0.8},"center":{"id":"round","templateType":"contentBox",
            "content":{"background":{"color":"#222222","alpha":1.0},"text":{"color":"#ffffff","size":12,"lineHeight":16,"value":"Round 3"}}}}"""
        // This inshow frame replaces both modules' rows and adds a meta bar whose centre box reads
        // Round 3. The button's link is a genericws link that carries vote=a.
        BackendStandIn.push("""{"type":"inshow","payload":{"meta":{"modules":$metabar},"activity":{"modules":[
            ${contents("show", text("ask", "Who wins?"), button("Team A", "https://streamapp.example/app/genericws?vote=a"))},
            ${contents("poll", text("poll", "Rate the host"))}]}}}""")
        AppDriver.waitUntil("the new question and meta bar") { AppDriver.screenTexts(game).containsAll(listOf("Who wins?", "Round 3")) }
        AppDriver.tap(game, "Team A")
        // Tapping the button runs its link, which must leave as a genericws socket frame carrying
        // the vote.
        AppDriver.waitUntil("the vote sent") { BackendStandIn.socketMessages().any { "\"genericws\"" in it && "\"vote\":\"a\"" in it } }
        // A show module sent with no rows must no longer show its previous question.
        BackendStandIn.push("""{"type":"inshow","payload":{"activity":{"modules":[${contents("show")}]}}}""")
        AppDriver.waitUntil("the emptied show module hidden") { "Who wins?" !in AppDriver.screenTexts(game) }
        val bar = game.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.interactionBarRV)
        // The bar's second child stands for the poll module, the second activity passed to
        // joinShow.
        AppDriver.tap(game, bar.getChildAt(1))
        AppDriver.waitUntil("the poll module") { "Rate the host" in AppDriver.screenTexts(game) }
    }

    @Test
    fun anInshowMessageWithoutPayloadLeavesTheModulesFollowingLaterOnes() {
        val game = joinShow(activity("show", contents("show", text("hello", "Welcome to the show"))))
        AppDriver.waitUntil("the show module") { "Welcome to the show" in AppDriver.screenTexts(game) }
        // An inshow frame without any payload comes first; the later full frame must still update
        // the module.
        BackendStandIn.push("""{"type":"inshow"}""")
        BackendStandIn.push("""{"type":"inshow","payload":{"activity":{"modules":[${contents("show", text("ask", "Who wins?"))}]}}}""")
        AppDriver.waitUntil("the new question") { "Who wins?" in AppDriver.screenTexts(game) }
    }

    @Test
    fun agoraHostVideoShowsTheChannelsBroadcast() {
        val game = joinShow(activity("legacyChat"))
        val host = game.findViewById<ViewGroup>(R.id.hostContainer)
        // A visible SurfaceView anywhere under the visible host container counts as the channel's
        // video being shown.
        AppDriver.waitUntil("the host's video") { host.isShown && descendants(host).any { it is SurfaceView && it.isShown } }
    }

    @Test
    fun youTubeHostVideoCuesAndPlaysTheShowsVideo() {
        // The default media is type 0 with a channel, while type 1 with a video id is expected to
        // put a single YouTubePlayerView in the host container.
        val game = joinShow(activity("legacyChat"), media = """{"type":1,"action":"vid-42"}""")
        val player = descendants(game.findViewById(R.id.hostContainer)).filterIsInstance<YouTubePlayerView>().single()
        assertTrue(player.isShown)
        val page = shadowOf(player)
        // The test calls the player's PlayerBridge JavaScript interface itself, in place of the
        // player's web page.
        val bridge = page.getJavascriptInterface("PlayerBridge")
        fun pageCalls(method: String, vararg args: Any) {
            // The bridge method is found by name among the declared methods, made accessible and
            // invoked with the arguments. The 50 ms pass lets the player react before the next
            // call.
            bridge.javaClass.declaredMethods.single { it.name == method }.apply { isAccessible = true }.invoke(bridge, *args)
            AppDriver.pass(50)
        }
        pageCalls("sendApiReady")
        pageCalls("sendReady")
        // The player must cue the show's video once API-ready and ready have both been reported,
        // and must play it after the cued state.
        AppDriver.waitUntil("the video cued") { page.lastEvaluatedJavascript?.startsWith("cueVideo(\"vid-42\"") == true }
        pageCalls("sendStateChange", 5) // cued
        AppDriver.waitUntil("the video playing") { page.lastEvaluatedJavascript == "playVideo()" }
    }

    @Test
    fun splashAndLobbyVideosPlayThroughTheVideoPlayer() {
        val splash = AppDriver.launch()
        AppDriver.waitUntil("the splash video") { BackendStandIn.requests().any { it.path == "/media/splash.mp4" } }
        AppDriver.waitUntil("the splash buttons") { splash.findViewById<View>(R.id.disabledOverlay)?.visibility == View.GONE }
        AppDriver.tap(splash, "Play as guest")
        val home = AppDriver.nextActivity()
        AppDriver.waitUntil("the lobby") { "Tonight" in AppDriver.screenTexts(home) }
        AppDriver.scrollTo(home, "Claim ${Accounts.BONUS} RipKoins")
        AppDriver.waitUntil("the lobby's video") { BackendStandIn.requests().any { it.path == "/media/promo.mp4" } }
    }

    @Test
    fun aBlankChatMessageIsNotSent() {
        val game = joinShow(activity("legacyChat"))
        AppDriver.tap(game, game.findViewById<View>(R.id.chatShowKeyboardBtn))
        keyboardShown(game)
        AppDriver.waitUntil("the message field") { game.findViewById<View>(R.id.inputContainer).isShown }
        AppDriver.type(game, R.id.inputMessageET, "   ")
        AppDriver.tap(game, game.findViewById<View>(R.id.sendBtn))
        AppDriver.pass(300)
        // Spaces only: the field keeps its text and no chat frame goes out.
        assertEquals("   ", game.findViewById<TextView>(R.id.inputMessageET).text.toString())
        assertFalse(BackendStandIn.socketMessages().any { "\"chatMessage\"" in it })
    }

    @Test
    fun emojisPastFifteenAreNotTaken() {
        val game = joinShow(activity("emoji", """{"title":"React","emojis":["🔥","👏"]}"""))
        AppDriver.tap(game, game.findViewById<View>(R.id.chatShowKeyboardBtn))
        AppDriver.waitUntil("the emoji keyboard") { "👏" in AppDriver.screenTexts(game) }
        val key = descendants(game.findViewById(R.id.emojiKeyboard)).first { it is TextView && it.text == "👏" }
        // Sixteen taps on one key must leave exactly fifteen emojis in the field, so the sixteenth
        // is refused.
        repeat(16) { AppDriver.tap(game, key) }
        AppDriver.waitUntil("fifteen emojis typed") { game.findViewById<TextView>(R.id.inputMessageET).text.toString() == "👏".repeat(15) }
    }

    /**
     * Collects the view and every view under it, each parent before its children and children in
     * index order; a view that is not a group yields only itself.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())
}
