/*
 * Holds a game, an image and a start time as a java.util.Date, all nullable.
 */
package team.uptech.strimmerz.data.api.model.response.templates

import java.util.Date

class ScheduleTemplateContent(val game: String?,
                              val image: String?,
                              val startTime: Date?)
