/*
 * Pairs a ScheduleHeaderTemplateContent with the id and type held by Template.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class ScheduleHeaderTemplate(id: String, templateType: TemplateType, val content: ScheduleHeaderTemplateContent): Template(id, templateType)
