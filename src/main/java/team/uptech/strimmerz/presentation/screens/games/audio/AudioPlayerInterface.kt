/*
 * Abstraction for playing a raw sound resource and stopping playback.
 */
package team.uptech.strimmerz.presentation.screens.games.audio

interface AudioPlayerInterface {
    fun playSound(resourceId: Int)

    fun stop()
}
