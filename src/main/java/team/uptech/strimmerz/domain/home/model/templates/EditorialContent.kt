/*
 * Holds one editorial item: a nullable asset string, its required media kind, and a nullable link
 * and footer.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class EditorialContent(
    val asset: String?,
    val type: EditorialAssetType,
    val link: String?,
    val footer: EditorialFooter?
)
