/*
 * Holds the heading text, link and ranked items that StackRankView renders.
 */
package team.uptech.strimmerz.presentation.templates.stack_rank

import team.uptech.strimmerz.domain.home.model.templates.ContentText

data class StackRankViewProps(
    val text: ContentText,
    val link: String,
    val data: List<StackRankItem>
)
