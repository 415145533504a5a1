package team.uptech.strimmerz.presentation.youtube_player.player.listeners

import team.uptech.strimmerz.presentation.youtube_player.player.PlayerConstants

/**
 * Player events, all delivered on the main thread; override the ones needed.
 */
abstract class AbstractYouTubePlayerListener {
    open fun onReady() {}

    open fun onStateChange(state: PlayerConstants.PlayerState) {}

    /**
     * Reported about ten times a second while the video plays.
     */
    open fun onCurrentSecond(second: Float) {}

    open fun onError(error: PlayerConstants.PlayerError) {}
}
