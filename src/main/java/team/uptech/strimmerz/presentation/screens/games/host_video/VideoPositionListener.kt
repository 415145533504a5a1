/*
 * Callback receiving a video's new bounds as left, top, right and bottom.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video

interface VideoPositionListener {
    fun onVideoPositionChanged(left: Int, top: Int, right: Int, bottom: Int)
}
