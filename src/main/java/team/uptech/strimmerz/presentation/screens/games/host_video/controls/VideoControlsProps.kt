/*
 * Holds four boolean flags as one immutable value; DEFAULT starts with every flag false.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video.controls

data class VideoControlsProps(
    val visible: Boolean,
    val menuShown: Boolean,
    val overlayShown: Boolean,
    val headerEnabled: Boolean
) {
    companion object {
        val DEFAULT = VideoControlsProps(false, false, false, false)
    }
}
