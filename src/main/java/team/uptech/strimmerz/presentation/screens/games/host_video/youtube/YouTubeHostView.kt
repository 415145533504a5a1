/*
 * Wraps a YouTubePlayerView in a full-size FrameLayout and exposes load, seek, play and pause
 * calls plus a stream of player states. The player reference is only set once initialize()
 * succeeds, so every control call made before then does nothing. The state stream starts at
 * UNINITIALIZED, moves to INITIALIZED on onReady and to VIDEO_LOADED when a video is cued.
 * Playback progress is passed to currentSecondListener.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video.youtube

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ProcessLifecycleOwner
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import team.uptech.strimmerz.presentation.youtube_player.player.PlayerConstants
import team.uptech.strimmerz.presentation.youtube_player.player.YouTubePlayer
import team.uptech.strimmerz.presentation.youtube_player.player.YouTubePlayerView
import team.uptech.strimmerz.presentation.youtube_player.player.listeners.AbstractYouTubePlayerListener
import team.uptech.strimmerz.presentation.youtube_player.player.listeners.YouTubePlayerInitListener
import team.uptech.strimmerz.utils.logError

class YouTubeHostView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    private val playerView = YouTubePlayerView(context)
    private var player: YouTubePlayer? = null
    /**
     * A BehaviorSubject replays the latest state, so a late subscriber still learns the player is
     * already ready or loaded.
     */
    private val states = BehaviorSubject.createDefault(State.UNINITIALIZED)

    init {
        // Ties the player view to the whole app process lifecycle rather than to the hosting
        // screen's lifecycle.
        ProcessLifecycleOwner.get().lifecycle.addObserver(playerView)

        playerView.layoutParams =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(playerView)
    }

    /**
     * Receives the playback position in seconds on each progress callback; while null, positions
     * are dropped.
     */
    var currentSecondListener: ((Float) -> Unit)? = null

    fun initialize() {
        playerView.initialize(object : YouTubePlayerInitListener {
            override fun onInitSuccess(youTubePlayer: YouTubePlayer) {
                this@YouTubeHostView.player = youTubePlayer

                // The listener is attached inside onInitSuccess because the player instance only
                // exists from this point.
                player?.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady() {
                        states.onNext(State.INITIALIZED)
                    }

                    override fun onCurrentSecond(second: Float) {
                        super.onCurrentSecond(second)

                        currentSecondListener?.invoke(second)
                    }

                    override fun onStateChange(state: PlayerConstants.PlayerState) {
                        super.onStateChange(state)

                        // Only VIDEO_CUED is mapped, which is the state that cueVideo in loadVideo
                        // leads to; every other player state leaves the subject unchanged.
                        when (state) {
                            PlayerConstants.PlayerState.VIDEO_CUED -> states.onNext(State.VIDEO_LOADED)
                            else -> {}
                        }
                    }

                    override fun onError(error: PlayerConstants.PlayerError) {
                        super.onError(error)

                        // Errors are only logged; the state stream is not updated.
                        logError(Throwable("Error while playing YouTube stream $error"))
                    }
                })
            }
        }, true)
    }

    /**
     * Returned as a plain Observable so callers can subscribe but cannot push states.
     */
    fun statesObservable(): Observable<State> {
        return states
    }

    /**
     * Cues the video to start at the given second without playing it; play() must follow once
     * VIDEO_LOADED is seen.
     */
    fun loadVideo(videoId: String, second: Float) {
        player?.cueVideo(videoId, second)
    }

    fun seekTo(second: Float) {
        player?.seekTo(second)
    }

    fun play() {
        player?.play()
    }

    fun pause() {
        player?.pause()
    }

    fun stop() {
        player?.pause()
    }

    /**
     * Pauses before releasing the player view.
     */
    fun destroy() {
        stop()

        playerView.release()
    }

    enum class State {
        INITIALIZED,
        UNINITIALIZED,
        VIDEO_LOADED
    }
}
