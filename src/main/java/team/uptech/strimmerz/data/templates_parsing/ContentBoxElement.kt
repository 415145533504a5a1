/*
 * A meta-bar element that passes CONTENT_BOX to its superclass. Its nested classes hold the
 * background, the text style and value, and an optional icon name.
 */
package team.uptech.strimmerz.data.templates_parsing

class ContentBoxElement(id: String, val content: ContentBoxContent) : MetaBarElement(id, MetaBarTemplateType.CONTENT_BOX) {
    data class ContentBoxContent(
            val background: Background,
            val text: Text,
            val icon: String?
    )

    data class Text(
            val color: String,
            val size: Int,
            val font: String?,
            val lineHeight: Int,
            val value: String
    )
}
