/*
 * Names the two kinds of lobby media, images and videos.
 */
package team.uptech.strimmerz.presentation.screens.lobby.model

enum class MediaType {
    IMAGE,
    VIDEO
}
