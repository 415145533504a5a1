/*
 * A single object with a fixed id, so every use shares one row-item identity.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

private const val ID = "emptyTemplateId"

object EmptyTemplate : SectionsRowListItem(ID)
