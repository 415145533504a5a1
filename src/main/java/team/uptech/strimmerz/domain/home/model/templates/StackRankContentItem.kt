/*
 * Holds one ranked entry's id, text, optional font, background and detail; equality compares all
 * five fields.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class StackRankContentItem(
        val id: Int,
        val text: String,
        val font: String?,
        val background: ContentBackground,
        val detail: ContentItemDetail
)
