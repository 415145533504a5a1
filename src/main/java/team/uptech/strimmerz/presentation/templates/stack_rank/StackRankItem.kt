/*
 * Immutable row model for the ranking list. The adapter records each reorder step by calling
 * copy() with a new position.
 */
package team.uptech.strimmerz.presentation.templates.stack_rank

import team.uptech.strimmerz.domain.home.model.templates.ContentBackground
import team.uptech.strimmerz.domain.home.model.templates.ContentItemDetail

data class StackRankItem(
    val id: String,
    val text: String,
    val font: String?,
    val background: ContentBackground,
    val detail: ContentItemDetail,
    val position: Int
)
