/*
 * Immutable screen state that the presenter changes only through copy.
 */
package team.uptech.strimmerz.presentation.screens.media.model

data class MediaProps(
    val playing: Boolean,
    val mediaLink: String?,
    val link: String?
)
