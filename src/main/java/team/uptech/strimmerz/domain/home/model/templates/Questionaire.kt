/*
 * Home row item with optional text, link and icon, stored under its row id.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class Questionaire(
    id: String,
    val text: String?,
    val link: String?,
    val icon: String?
) : SectionsRowListItem(id)
