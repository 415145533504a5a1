package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class Horizontal(
    id: String,
    val asset: String?, //if type == Video, then it is the video link, otherwise the image
    val assetType: HorizontalAssetType,
    val link: String?,
    val game: String?,
    val action: HorizontalAction?,
    val footer: HorizontalFooter?
) : SectionsRowListItem(id), TemplateWithVideo {

    /**
     * Returns asset only when assetType is VIDEO; an IMAGE asset gives null, and so does a null
     * asset.
     */
    override fun videoLink(): String? =
        if (assetType == HorizontalAssetType.VIDEO) asset else null
}
