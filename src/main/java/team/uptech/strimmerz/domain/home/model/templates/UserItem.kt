/*
 * Row item that wraps a UserItemContent and passes its id to SectionsRowListItem.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class UserItem(id: String, val content: UserItemContent) : SectionsRowListItem(id = id)
