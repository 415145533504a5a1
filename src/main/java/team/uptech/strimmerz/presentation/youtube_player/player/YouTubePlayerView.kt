/*
 * initialize must come first. It turns JavaScript on, exposes the Bridge object to the page as
 * PlayerBridge, can start watching the network, and loads the inline player page with youtube.com
 * as its base URL. The page calls PlayerBridge methods from the bridge thread. Bridge converts the
 * codes into enums and posts the work to the main thread, where dispatch hands each event to a
 * copy of the listener set. Player commands travel the other way as JavaScript posted through the
 * same handler. isReady decides whether a reload is needed after the network returns, and
 * isReleased silences every queued script and event once release has run.
 */
package team.uptech.strimmerz.presentation.youtube_player.player

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import org.json.JSONObject
import team.uptech.strimmerz.presentation.youtube_player.player.listeners.AbstractYouTubePlayerListener
import team.uptech.strimmerz.presentation.youtube_player.player.listeners.YouTubePlayerInitListener
import team.uptech.strimmerz.presentation.youtube_player.utils.Utils

/**
 * A WebView running the YouTube IFrame player API. The page's player events come back through a
 * JavaScript bridge and reach the listeners on the main thread; the YouTubePlayer calls go to the
 * page as JavaScript. Observed as a LifecycleObserver, it pauses when its owner stops.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class YouTubePlayerView(context: Context) : WebView(context), YouTubePlayer, LifecycleObserver {

    /**
     * Every script and bridge callback goes through this one handler, so they run on the main
     * thread in the order they were posted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A set, so adding the same listener twice delivers each event to it only once.
     */
    private val listeners = mutableSetOf<AbstractYouTubePlayerListener>()
    /**
     * Held only until the first sendApiReady. After a network reload of the page, onInitSuccess is
     * not called again.
     */
    private var initListener: YouTubePlayerInitListener? = null
    private var networkReceiver: BroadcastReceiver? = null
    /**
     * False from each page load until the page's player reports onReady. Only the network receiver
     * reads it.
     */
    private var isReady = false
    /**
     * Once true, scripts and events that are still queued are dropped.
     */
    private var isReleased = false

    /**
     * Loads the player page; initListener is told once, when the page's API is ready. With
     * handleNetworkEvents a page that could not get ready while offline is loaded again when the
     * network comes back.
     */
    fun initialize(initListener: YouTubePlayerInitListener, handleNetworkEvents: Boolean) {
        this.initListener = initListener
        settings.javaScriptEnabled = true
        // Lets playVideo from script start playback without a tap.
        settings.mediaPlaybackRequiresUserGesture = false
        webChromeClient = WebChromeClient()
        // A WebView exposes an added interface only from the next page load onward, so this must
        // come before loadPlayerPage. The name must match the PlayerBridge calls in the page
        // script.
        addJavascriptInterface(Bridge(), BRIDGE_NAME)
        if (handleNetworkEvents) {
            registerNetworkReceiver()
        }
        loadPlayerPage()
    }

    /**
     * Stops the network watching, drops the listeners and destroys the page. The view can't be
     * used afterwards.
     */
    fun release() {
        // Set first, so any post that is already queued or still racing in from the bridge thread
        // skips its work.
        isReleased = true
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        // Only a receiver registered by initialize is unregistered, and on the same context.
        networkReceiver?.let { context.unregisterReceiver(it) }
        networkReceiver = null
        listeners.clear()
        initListener = null
        // Drops pending posts; isReleased covers posts that arrive after this.
        mainHandler.removeCallbacksAndMessages(null)
        removeJavascriptInterface(BRIDGE_NAME)
        (parent as? ViewGroup)?.removeView(this)
        destroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onOwnerStopped() {
        pause()
    }

    override fun cueVideo(videoId: String, startSeconds: Float) {
        // JSONObject.quote wraps the id in double quotes and escapes quotes and backslashes inside
        // it, so the id stays a single string literal: abc becomes "abc". The seconds are written
        // as Kotlin prints a Float, e.g. 12.5.
        runScript("cueVideo(${JSONObject.quote(videoId)}, $startSeconds)")
    }

    override fun seekTo(seconds: Float) {
        runScript("seekTo($seconds)")
    }

    override fun play() {
        runScript("playVideo()")
    }

    override fun pause() {
        runScript("pauseVideo()")
    }

    override fun addListener(listener: AbstractYouTubePlayerListener) {
        listeners.add(listener)
    }

    /**
     * The page functions check that the player exists, so calls made before the page has created
     * its player have no effect; nothing on this side holds them back for later.
     */
    private fun runScript(script: String) {
        mainHandler.post {
            if (!isReleased) {
                evaluateJavascript(script, null)
            }
        }
    }

    private fun loadPlayerPage() {
        // Reset before every load, so the receiver can trigger another reload until this page
        // reports ready.
        isReady = false
        loadDataWithBaseURL(BASE_URL, PLAYER_PAGE, "text/html", "utf-8", null)
    }

    private fun registerNetworkReceiver() {
        val receiver = object : BroadcastReceiver() {
            // Per receiver. A reload needs an offline broadcast followed by an online one; an
            // online broadcast with no offline one before it does nothing.
            private var wasOffline = false

            override fun onReceive(context: Context, intent: Intent?) {
                if (!Utils.isOnline(context)) {
                    wasOffline = true
                } else if (wasOffline) {
                    wasOffline = false
                    // A page that is already ready, or a released view, is not reloaded.
                    if (!isReady && !isReleased) {
                        loadPlayerPage()
                    }
                }
            }
        }
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        networkReceiver = receiver
    }

    private fun dispatch(event: (AbstractYouTubePlayerListener) -> Unit) {
        mainHandler.post {
            if (!isReleased) {
                // Iterating over a copy keeps delivery safe when a listener adds another listener
                // while it is handling an event.
                listeners.toList().forEach(event)
            }
        }
    }

    /**
     * Called by the page on the WebView's bridge thread, so everything is posted to the main thread.
     */
    private inner class Bridge {
        @JavascriptInterface
        fun sendApiReady() {
            // initListener is read and cleared on the main thread, so it fires at most once. It is
            // cleared even after release, but not called then.
            mainHandler.post {
                val listener = initListener
                initListener = null
                if (!isReleased) {
                    listener?.onInitSuccess(this@YouTubePlayerView)
                }
            }
        }

        @JavascriptInterface
        fun sendReady() {
            // This post comes before the one dispatch makes, so isReady is already true when the
            // listeners' onReady runs.
            mainHandler.post { isReady = true }
            dispatch { it.onReady() }
        }

        @JavascriptInterface
        fun sendStateChange(state: Int) {
            // The code is converted on the bridge thread: 5 gives VIDEO_CUED, and 4 gives UNKNOWN.
            val playerState = PlayerConstants.PlayerState.fromCode(state)
            dispatch { it.onStateChange(playerState) }
        }

        @JavascriptInterface
        fun sendError(code: Int) {
            // For example, 100 gives VIDEO_NOT_FOUND.
            val error = PlayerConstants.PlayerError.fromCode(code)
            dispatch { it.onError(error) }
        }

        @JavascriptInterface
        fun sendCurrentSecond(second: Float) {
            // The page's ticker sends this about every 100 ms, and only in the PLAYING state.
            dispatch { it.onCurrentSecond(second) }
        }
    }

    companion object {
        private const val BRIDGE_NAME = "PlayerBridge"
        /**
         * Matches the origin in the page's playerVars.
         */
        private const val BASE_URL = "https://www.youtube.com"

        // The player fills the page; it reports its time every 100 ms while playing.
        private const val PLAYER_PAGE = """<!DOCTYPE html>
<html>
<head>
<meta name="viewport" content="width=device-width, initial-scale=1">
<style>
html, body { margin: 0; padding: 0; width: 100%; height: 100%; background: #000; overflow: hidden; }
#player { position: absolute; width: 100%; height: 100%; }
</style>
</head>
<body>
<div id="player"></div>
<script src="https://www.youtube.com/iframe_api"></script>
<script>
var player = null;
var ticker = null;

function onYouTubeIframeAPIReady() {
    PlayerBridge.sendApiReady();
    player = new YT.Player('player', {
        width: '100%',
        height: '100%',
        playerVars: { autoplay: 0, controls: 0, disablekb: 1, fs: 0, rel: 0, playsinline: 1,
                      modestbranding: 1, iv_load_policy: 3, enablejsapi: 1, origin: 'https://www.youtube.com' },
        events: {
            onReady: function() { PlayerBridge.sendReady(); },
            onStateChange: function(event) {
                PlayerBridge.sendStateChange(event.data);
                if (event.data == YT.PlayerState.PLAYING) { startTicker(); } else { stopTicker(); }
            },
            onError: function(event) { PlayerBridge.sendError(event.data); }
        }
    });
}

function startTicker() {
    stopTicker();
    ticker = setInterval(function() { PlayerBridge.sendCurrentSecond(player.getCurrentTime()); }, 100);
}

function stopTicker() {
    if (ticker != null) { clearInterval(ticker); ticker = null; }
}

function cueVideo(videoId, startSeconds) { if (player) { player.cueVideoById(videoId, startSeconds); } }
function seekTo(seconds) { if (player) { player.seekTo(seconds, true); } }
function playVideo() { if (player) { player.playVideo(); } }
function pauseVideo() { if (player) { player.pauseVideo(); } }
</script>
</body>
</html>"""
    }
}
