package team.uptech.strimmerz.presentation.youtube_player.player

import team.uptech.strimmerz.presentation.youtube_player.player.listeners.AbstractYouTubePlayerListener

/**
 * Controls of a ready web player. Times are in seconds.
 */
interface YouTubePlayer {
    /**
     * Loads the video without playing it; VIDEO_CUED is reported when it can play.
     */
    fun cueVideo(videoId: String, startSeconds: Float)

    fun seekTo(seconds: Float)
    fun play()
    fun pause()
    fun addListener(listener: AbstractYouTubePlayerListener)
}
