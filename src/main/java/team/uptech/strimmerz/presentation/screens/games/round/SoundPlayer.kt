/*
 * Base for sound players built on an Android SoundPool. Subclasses supply a map from logical sound
 * ids to raw resources and choose in loadSounds which ids to load. create builds the pool,
 * registers a listener that marks pool sounds as ready, then calls loadSounds. load, play and stop
 * only take effect after that, and destroy clears all maps and releases the pool. soundIds maps
 * each logical id to a pool sound id, soundsLoadedInfo tracks readiness per pool sound id, and
 * soundsPlayingInfo keeps the last stream id started for each pool sound id.
 */
package team.uptech.strimmerz.presentation.screens.games.round

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build

abstract class SoundPlayer(protected val context: Context) : SoundPlayerInterface {
    protected var soundPool: SoundPool? = null
    protected val soundsLoadedInfo = HashMap<Int, Boolean>()
    protected val soundsPlayingInfo = HashMap<Int, Int>()
    protected val soundIds = HashMap<Int, Int>()

    abstract fun soundsResourcesMap(): HashMap<Int, Int>
    abstract fun loadSounds()

    override fun create() {
        soundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            SoundPool.Builder().setMaxStreams(MAX_STREAMS).setAudioAttributes(attributes).build()
        } else SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY)

        soundPool?.setOnLoadCompleteListener { sp, soundId, status ->
            if (status == SOUND_LOADED_STATUS) soundsLoadedInfo[soundId] = true
        }
        loadSounds()
    }

    override fun destroy() {
        soundsLoadedInfo.clear()
        soundIds.clear()
        soundsPlayingInfo.clear()
        soundPool?.release()
        soundPool = null
    }

    override fun load(ids: List<Int>) {
        soundPool?.let { pool ->
            ids.forEach { soundId ->
                val playerSoundId = pool.load(context, soundsResourcesMap()[soundId]!!, SOUND_PRIORITY)
                soundIds[soundId] = playerSoundId
                soundsLoadedInfo[playerSoundId] = false
            }
        }
    }

    override fun play(id: Int, loop: Boolean) {
        // Stops any earlier stream of this sound first so replays don't overlap; an unknown id
        // therefore throws from stop before the check below.
        stop(id)
        val playerSoundId =
            soundIds[id]
                ?: throw IllegalArgumentException("Illegal id for sound to play: $id, known ids are ${soundIds.keys}")
        // A sound whose load hasn't completed is skipped silently.
        if (soundsLoadedInfo[playerSoundId] == true) {
            val soundPlayingId = soundPool?.play(
                playerSoundId, VOLUME, VOLUME, SOUND_PRIORITY, if (loop) LOOP_MODE else NO_LOOP_MODE, PLAYBACK_RATE
            ) ?: 0
            soundsPlayingInfo[playerSoundId] = soundPlayingId
        }
    }

    override fun stop(id: Int) {
        if (soundIds[id] == null) {
            throw IllegalArgumentException("Sound with id $id not loaded in this sound player")
        } else {
            val playerSoundId = soundsPlayingInfo[soundIds[id]]
            if (playerSoundId != null && playerSoundId != 0) soundPool?.stop(playerSoundId)
        }
    }

    override fun stopAll() {
        // Pauses every active stream in the pool instead of stopping them; the stream ids in
        // soundsPlayingInfo are kept.
        soundPool?.autoPause()
    }

    companion object {
        // Load sound constants
        protected const val MAX_STREAMS = 5
        protected const val SOUND_QUALITY = 0
        protected const val SOUND_PRIORITY = 1
        protected const val SOUND_LOADED_STATUS = 0

        // Play sound constants
        protected const val PLAYBACK_RATE = 1.0f
        protected const val VOLUME = 1.0f
        protected const val LOOP_MODE = -1
        protected const val NO_LOOP_MODE = 0
    }
}
