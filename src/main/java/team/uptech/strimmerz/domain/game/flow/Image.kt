/*
 * An image given either by a link string or by an integer id.
 */
package team.uptech.strimmerz.domain.game.flow

sealed class Image {
    data class Link(val link: String) : Image()
    data class Drawable(val id: Int) : Image()
}
