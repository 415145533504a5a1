/*
 * Layout modes that set HostVideoControlsView's icon, margin and corner radius.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video.controls

enum class Orientation {
    PORTRAIT, LANDSCAPE
}
