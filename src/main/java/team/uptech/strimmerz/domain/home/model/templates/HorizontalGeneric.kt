package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class HorizontalGeneric(
    id: String,
    val asset: String?, //if type == Video, then it is the video link, otherwise the image
    val assetType: HorizontalGenericAssetType,
    val link: String?,
    val action: HorizontalGenericAction?,
    val footer: HorizontalGenericFooter?
): SectionsRowListItem(id), TemplateWithVideo {

    /**
     * Same rule as Horizontal: asset is a video link only for VIDEO; otherwise this returns null.
     */
    override fun videoLink(): String? =
        if (assetType == HorizontalGenericAssetType.VIDEO) asset else null
}
