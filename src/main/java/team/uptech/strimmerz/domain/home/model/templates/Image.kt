/*
 * A row item that wraps an image with a nullable URL and a required aspect ratio.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class Image(id: String, val content: ImageContent) : SectionsRowListItem(id) {
    data class ImageContent(val url: String?, val aspectRatio: Float)
}
