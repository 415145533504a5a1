/*
 * Groups a heading text, a link and the ordered list of ranked items.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class StackRankTemplateContent(
        val text: ContentText,
        val link: String,
        val items: List<StackRankContentItem>
)
