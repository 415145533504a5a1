/*
 * Template content holding a start time, which is null when the reply has none.
 */
package team.uptech.strimmerz.data.api.model.response.templates

import java.util.Date

class ScheduleHeaderTemplateContent(val startTime: Date?)
