/*
 * Pairs a row item id, passed to SectionsRowListItem, with its button content.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class ActionButton(
    id: String,
    val content: ActionButtonContent
) : SectionsRowListItem(id)
