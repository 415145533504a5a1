/*
 * Drives looping video playback for a template view, using a player borrowed from a shared pool.
 * load acquires a player if none is held and prepares a cached looping source. setup attaches the
 * view's texture and overlay views, and detach drops only those that still belong to that view.
 * Player state callbacks toggle the placeholder, buffering loader and sound control. When the pool
 * reclaims the player or cleanUp returns it, the position is saved, and the next READY state seeks
 * back to it.
 */
package team.uptech.strimmerz.presentation.templates.template_with_video

import android.content.Context
import android.view.TextureView
import android.view.View
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.video.VideoListener
import team.uptech.strimmerz.presentation.video_player.VideoPlayersPool
import team.uptech.strimmerz.presentation.video_player.VideosCache
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError

class TemplateWithVideoFeature(private val context: Context,
                               private val playersPool: VideoPlayersPool,
                               private val videosCache: VideosCache) {

    /**
     * Saved playback position, applied once on the next READY state while
     * shouldSeekToSpecificPosition is true.
     */
    private var positionToStartFrom: Long = 0
    private var shouldSeekToSpecificPosition: Boolean = false

    private var isSoundTogglingEnabled: Boolean = false
    private var currentLink: String? = null
    private var texture: TextureView? = null
    private var bufferingLoader: View? = null
    private var videoPlaceholder: View? = null
    private var soundControl: View? = null

    private var player: SimpleExoPlayer? = null

    /**
     * Kept so that a player acquired later starts with the same playWhenReady through setPlayer.
     */
    var shouldPlayWhenReady: Boolean = false
        set(value) {
            field = value
            player?.playWhenReady = value
        }

    /**
     * Reapplies the current texture and playWhenReady to a newly set player. Passing null only
     * clears the reference.
     */
    private fun setPlayer(value: SimpleExoPlayer?) {
        player = value
        texture?.let { player?.setVideoTextureView(it) }
        player?.playWhenReady = shouldPlayWhenReady
    }

    private fun setTexture(value: TextureView?) {
        texture = value
        if (value != null) {
            player?.setVideoTextureView(value)
            setTextureViewScalingMatrix(value)
        }
    }

    /**
     * A missing player counts as silent.
     */
    val hasSound: Boolean
        get() = player?.volume ?: 0f > 0f

    /**
     * Width to height in pixels. It stays (0, 0) until the player reports a size, and each change
     * recomputes the texture transform.
     */
    private var videoSize: Pair<Float, Float> = 0f to 0f
        set(value) {
            field = value
            texture?.also { setTextureViewScalingMatrix(it) }
        }

    private fun setTextureViewScalingMatrix(textureView: TextureView) {
        // Skips the transform while either dimension is unknown, so a zero size never reaches the
        // matrix computation.
        if (videoSize.first > 0f && videoSize.second > 0f) {
            textureView.setTransform(UIUtils.getScaleMatrixForFitWidth(videoSize.second, videoSize.first, textureView.height, textureView.width))
        }
    }

    // Invoked when the pool takes the player away; keeps the position so playback can resume there later
    private val reuseCallback: () -> Unit = {
        positionToStartFrom = player?.currentPosition ?: 0
        shouldSeekToSpecificPosition = true
        player?.removeListener(playerStateListener)
        player?.removeVideoListener(videoSizeListener)
        setPlayer(null)
    }
    /**
     * Records the decoded size so the texture transform can be recomputed.
     */
    private val videoSizeListener = object : com.google.android.exoplayer2.video.VideoListener {
        override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            videoSize = width.toFloat() to height.toFloat()
        }
    }

    private val playerStateListener = object : com.google.android.exoplayer2.Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            logError(this, error ?: Throwable("Something happened in ExoPlayer"))
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // IDLE shows the placeholder and hides the loader. READY applies the deferred
            // playWhenReady and seek, then hides the overlays and shows the sound control if
            // toggling is enabled.
            when (playbackState) {
                Player.STATE_IDLE -> {
                    videoPlaceholder?.visibility = View.VISIBLE
                    if (isSoundTogglingEnabled) {
                        soundControl?.visibility = View.GONE
                    }
                    bufferingLoader?.visibility = View.GONE
                }
                Player.STATE_BUFFERING -> {
                    bufferingLoader?.visibility = View.VISIBLE
                }
                Player.STATE_READY -> {
                    if (shouldPlayWhenReady) {
                        player?.playWhenReady = true
                    }
                    if (shouldSeekToSpecificPosition) {
                        player?.seekTo(positionToStartFrom)
                        // Clearing the flag makes the saved position apply only once.
                        shouldSeekToSpecificPosition = false
                    }

                    if (isSoundTogglingEnabled) {
                        soundControl?.visibility = View.VISIBLE
                    }
                    videoPlaceholder?.visibility = View.GONE
                    bufferingLoader?.visibility = View.GONE
                }
            }
        }
    }


    private fun setupPlayer() {
        // Acquiring passes reuseCallback so the pool can reclaim this player. Volume then starts
        // at 0, so videos begin muted.
        setPlayer(playersPool.acquirePlayer(reuseCallback))

        player?.setVideoScalingMode(com.google.android.exoplayer2.C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        player?.addVideoListener(videoSizeListener)
        player?.addListener(playerStateListener)
        player?.volume = 0f

    }

    /**
     * An idle player is always prepared, and keeps its saved position only if the link is
     * unchanged. A non-idle player is re-prepared only for a different link, restarting from 0.
     */
    fun load(link: String) {
        if (player == null) {
            setupPlayer()
        }
        player?.let {
            if (it.playbackState == Player.STATE_IDLE) {
                if (link != currentLink) {
                    positionToStartFrom = 0
                    shouldSeekToSpecificPosition = false
                }
                currentLink = link
                preparePlayer(link)
            } else if (link != currentLink){
                player?.playWhenReady = false
                positionToStartFrom = 0
                shouldSeekToSpecificPosition = false
                currentLink = link
                preparePlayer(link)
            }
        }
    }

    private fun preparePlayer(link: String) {
        // Wrapping the cached source makes playback loop.
        val videoSource = LoopingMediaSource(videosCache.getMediaSourceThatUsesCache(link))
        player?.prepare(videoSource)
    }

    fun setup(view: TemplateWithVideoView) {
        setTexture(view.textureView)
        videoPlaceholder = view.placeholder
        soundControl = view.soundControl
        isSoundTogglingEnabled = view.isSoundTogglingEnabled
        bufferingLoader = view.buffering
    }

    /**
     * Each field is cleared only if it still holds this view's object, so detaching a view that
     * was since replaced leaves the newer one attached.
     */
    fun detach(view: TemplateWithVideoView) {
        if (texture == view.textureView) {
            player?.clearVideoTextureView(view.textureView)
            setTexture(null)
        }
        if (videoPlaceholder == view.placeholder) {
            videoPlaceholder = null
        }
        if (soundControl == view.soundControl) {
            soundControl = null
            isSoundTogglingEnabled = false
        }
        if (bufferingLoader == view.buffering) {
            bufferingLoader = null
        }
    }

    /**
     * Ignored unless the attached view enables sound toggling.
     */
    fun setHasSound(hasSound: Boolean) {
        if (isSoundTogglingEnabled) {
            player?.volume = if (hasSound) 1f else 0f
        }
    }

    /**
     * Saves the position before returning the player to the pool, then removes the listeners so
     * this feature stops reacting to that player.
     */
    fun cleanUp() {
        player?.let {
            shouldSeekToSpecificPosition = true
            positionToStartFrom = it.currentPosition
            playersPool.releasePlayer(it)

            it.removeListener(playerStateListener)
            it.removeVideoListener(videoSizeListener)
            setPlayer(null)
        }
    }
}
