/*
 * Plays short sound effects from raw resources through one ExoPlayer instance built at
 * construction with extension renderers off. Each playSound call turns a resource id into a
 * progressive media source and prepares that same player with it, replacing whatever was loaded
 * before, and stop halts the current sound.
 */
package team.uptech.strimmerz.presentation.screens.games.audio

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import team.uptech.strimmerz.R

class AudioPlayerHolder(context: Context) : AudioPlayerInterface {
    companion object {
        /**
         * Raw resource ids meant to be passed to playSound.
         */
        const val FRAME_EQUIP = R.raw.frame_equip
        const val FRAME_PURCHASE = R.raw.frame_purchase
        const val CONFETTI_AUDIO_TRACK = R.raw.confetti_animation_sound
    }

    private val userAgent = Util.getUserAgent(context, "stream-app.example")

    private val dataSourceFactory = DefaultDataSourceFactory(context, userAgent)

    private val renderersFactory = DefaultRenderersFactory(context).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)

    private val trackSelector = DefaultTrackSelector()

    private var player: SimpleExoPlayer = SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).build()

    override fun playSound(resourceId: Int) {
        val eventMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(resourceId)))
        // Preparing the shared player with a new source replaces the previous one, so only one
        // sound plays at a time.
        player.prepare(eventMediaSource)
        player.playWhenReady = true
    }

    override fun stop() {
        player.stop()
    }
}
