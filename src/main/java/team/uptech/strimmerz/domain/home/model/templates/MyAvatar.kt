/*
 * Home row item carrying an optional link, frame, avatar and username under its id.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class MyAvatar(
    id: String,
    val link: String?,
    val frame: String?,
    val avatar: String?,
    val username: String?
) : SectionsRowListItem(id)
