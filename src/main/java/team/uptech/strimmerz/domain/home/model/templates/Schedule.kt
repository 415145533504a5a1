/*
 * Home row item for a scheduled game, with a required image and a java.util.Date start time.
 */
package team.uptech.strimmerz.domain.home.model.templates

import java.util.Date

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class Schedule(
    id: String,
    val game: String,
    val image: String,
    val startTime: Date
) : SectionsRowListItem(id)
