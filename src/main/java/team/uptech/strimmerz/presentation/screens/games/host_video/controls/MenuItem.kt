/*
 * Entries emitted by menuItemClicks; EXIT_SHOW is the only one.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video.controls

enum class MenuItem {
    EXIT_SHOW
}
