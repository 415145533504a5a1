/*
 * Home row item holding a nullable list of images with optional link targets.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class PortraitImage(
    id: String,
    val images: List<Image>?
) : SectionsRowListItem(id) {
    data class Image(
        val id: String?,
        val image: String?,
        val link: String?
    )
}
