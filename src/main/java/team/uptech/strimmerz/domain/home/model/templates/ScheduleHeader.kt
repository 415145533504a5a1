/*
 * Home row item marking a schedule header by its required start time.
 */
package team.uptech.strimmerz.domain.home.model.templates

import java.util.Date

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class ScheduleHeader(
    id: String,
    val startTime: Date
) : SectionsRowListItem(id)
