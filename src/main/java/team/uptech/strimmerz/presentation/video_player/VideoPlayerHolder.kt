/*
 * Plays one looping video onto a TextureView, and all of the setup happens in the constructor. It
 * creates the player, binds it to the view, builds a looping source from either a raw resource or
 * the shared VideosCache, and prepares it. A size listener recomputes the view's transform through
 * the current scaleType. A state listener reports loading and starts playback when the player
 * becomes ready while the holder is running. The owner must forward lifecycle calls: onStart and
 * onStop toggle running and save or restore the position, and onDestroy releases the player for
 * good.
 */
package team.uptech.strimmerz.presentation.video_player

import android.content.Context
import android.view.TextureView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.video.VideoListener

/**
 * [VideoPlayerHolder].
 *
 * This class allows to manage calls some callback, like the handling of the right scaling [Matrix],
 * the creation of the [SimpleExoPlayer] and the invoking of the [ExoPlayer] methods.
 */
class VideoPlayerHolder(
    context: Context,
    textureView: TextureView,
    val resource: VideoResource,
    val videosCache: VideosCache,
    val errorListener: (error: Throwable) -> Unit,
    val isLoadingListener: ((isLoading: Boolean) -> Unit)? = null,
) {
    /**
     * True between onStart and onStop. The READY branch checks it, so a player that finishes
     * buffering while the holder is stopped stays paused.
     */
    private var isRunning = false
    /**
     * Position in milliseconds, captured in onStop and sought to in onStart so playback resumes
     * where it left off. It starts at 0.
     */
    private var lastVideoPosition = DEFAULT_VIDEO_TIME
    /**
     * Read only when the video size changes, so a new value affects the transform only at the next
     * size event.
     */
    var scaleType: VideoScaleType = VideoScaleType.CenterCrop

    private val player: SimpleExoPlayer =
        SimpleExoPlayer.Builder(context)
            .setTrackSelector(DefaultTrackSelector(AdaptiveTrackSelection.Factory()))
            .build()

    init {

        player.setVideoTextureView(textureView)
        player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING

        val mediaSource = when (resource) {
            is VideoResource.RawResource -> {
                val rawResourceDataSource = RawResourceDataSource(context)
                val dataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(resource.rawResourceId))

                try {
                    // Opening the data source resolves the resource id into a concrete uri. It is
                    // closed right away because only that uri is needed here, and the player opens
                    // it again through the factory below.
                    rawResourceDataSource.open(dataSpec)
                    val uri = rawResourceDataSource.uri!!
                    rawResourceDataSource.close()
                    // The factory always returns this one data source instance.
                    val factory = DataSource.Factory { rawResourceDataSource }
                    // LoopingMediaSource repeats the progressive source without end, so the clip
                    // restarts by itself.
                    LoopingMediaSource(ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri)))
                } catch (e: RawResourceDataSource.RawResourceDataSourceException) {
                    // On failure the error is reported and mediaSource stays null. In that case no
                    // listeners are added and the player is never prepared.
                    errorListener.invoke(e)
                    null
                }
            }
            is VideoResource.UrlResource -> {
                // Url videos are read through the shared disk cache, so repeated plays can come
                // from local storage.
                LoopingMediaSource(videosCache.getMediaSourceThatUsesCache(resource.url))
            }
        }
        if (mediaSource != null) {
            // Register video listeners.
            player.addVideoListener(
                object : VideoListener {
                    override fun onVideoSizeChanged(
                        width: Int,
                        height: Int,
                        unappliedRotationDegrees: Int,
                        pixelWidthHeightRatio: Float,
                    ) {
                        // Heights are passed before widths, matching getScaleMatrix's order of
                        // video height, video width, view height, view width.
                        val matrix =
                            scaleType.getScaleMatrix(
                                height.toFloat(),
                                width.toFloat(),
                                textureView.height.toFloat(),
                                textureView.width.toFloat()
                            )
                        // The matrix is computed from the view's size at the moment of the event
                        // and replaces any earlier transform.
                        textureView.setTransform(matrix)
                    }

                    override fun onRenderedFirstFrame() {

                    }
                }
            )
            // Set up the player.
            player.addListener(
                object : Player.EventListener {

                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        super.onPlayerStateChanged(playWhenReady, playbackState)

                        when (playbackState) {
                            // Playback starts only if the holder is running. Loading is reported
                            // as finished either way.
                            Player.STATE_READY -> {
                                if (isRunning) {
                                    player.playWhenReady = true
                                }
                                isLoadingListener?.invoke(false)
                            }
                            // Buffering and idle both count as loading, and other states leave the
                            // loading flag unchanged.
                            Player.STATE_BUFFERING,
                            Player.STATE_IDLE -> {
                                isLoadingListener?.invoke(true)
                            }
                        }
                    }
                }
            )

            // Handle the media source.
            player.prepare(
                mediaSource
            )
        }
    }

    fun onStart() {
        isRunning = true
        // If the player is not ready yet, nothing happens here and the saved position is not
        // sought. The READY branch starts playback later, because isRunning is now true.
        if (player.playbackState == Player.STATE_READY) {
            player.seekTo(lastVideoPosition)
            player.playWhenReady = true
        }
    }

    fun onStop() {
        isRunning = false
        // Saved before pausing so that onStart can seek back to it.
        lastVideoPosition = player.currentPosition
        player.playWhenReady = false
    }

    fun onDestroy() {
        // After stop and release the player cannot be used, so onStart or onStop must not be
        // called after this.
        player.stop()
        player.release()
    }

    companion object {
        private const val DEFAULT_VIDEO_TIME = 0L
    }
}
