/*
 * Editorial row item whose videoLink returns the asset only for the VIDEO type, otherwise null.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class Editorial(
    id: String, val content: EditorialContent
) : SectionsRowListItem(id), TemplateWithVideo {
    override fun videoLink(): String? {
        return if (content.type == EditorialAssetType.VIDEO) content.asset else null
    }
}
