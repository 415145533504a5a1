/*
 * A MetaBarElement whose template type is always CONTENT_BOX, carrying a background, styled text
 * and an optional icon.
 */
package team.uptech.strimmerz.domain.game.metabar

class ContentBox(
    id: String,
    val content: ContentBoxContent,
) : MetaBarElement(
    id = id,
    templateType = MetaBarTemplateType.CONTENT_BOX,
) {
    data class ContentBoxContent(
        val background: Background,
        val text: Text,
        val icon: String?,
    )

    /**
     * The size and lineHeight are plain integers with no unit stated here, and font may be null.
     */
    data class Text(
        val color: String,
        val size: Int,
        val lineHeight: Int,
        val font: String?,
        val value: String,
    )
}
