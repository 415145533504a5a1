/*
 * Home row item wrapping a required StackRankTemplateContent under its row id.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class StackRank(
    id: String,
    val content: StackRankTemplateContent
) : SectionsRowListItem(id)
