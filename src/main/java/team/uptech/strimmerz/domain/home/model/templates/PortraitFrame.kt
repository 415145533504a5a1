/*
 * Home row item wrapping a non-null list of portrait entries under the row id.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class PortraitFrame(
    id: String,
    val items: List<PortraitFrameItem>
) : SectionsRowListItem(id) {
    /**
     * Every entry field is nullable, including the entry's own id, which is separate from the row
     * id.
     */
    data class PortraitFrameItem(
        val avatar: String?,
        val detail: String?,
        val frame: String?,
        val icon: String?,
        val id: String?,
        val link: String?,
        val name: String?,
        val confirmation: Confirmation?
    )
}
