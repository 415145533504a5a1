/*
 * Wraps a TextContent as a row item and passes its id up to SectionsRowListItem.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class Text(id: String, val contents: TextContent) : SectionsRowListItem(id = id)
