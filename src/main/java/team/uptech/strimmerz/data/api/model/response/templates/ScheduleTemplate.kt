/*
 * Pairs a ScheduleTemplateContent with the id and type held by Template.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class ScheduleTemplate(id: String, templateType: TemplateType, val content: ScheduleTemplateContent) : Template(id, templateType)
