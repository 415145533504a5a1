/*
 * Row item pairing an id, passed to SectionsRowListItem, with chat content.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class Chat(id: String, val content: ChatContent): SectionsRowListItem(id)
