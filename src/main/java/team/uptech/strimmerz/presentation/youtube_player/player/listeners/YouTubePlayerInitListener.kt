package team.uptech.strimmerz.presentation.youtube_player.player.listeners

import team.uptech.strimmerz.presentation.youtube_player.player.YouTubePlayer

interface YouTubePlayerInitListener {
    /**
     * Called on the main thread once the player page is loaded, before the player reports onReady.
     */
    fun onInitSuccess(youTubePlayer: YouTubePlayer)
}
