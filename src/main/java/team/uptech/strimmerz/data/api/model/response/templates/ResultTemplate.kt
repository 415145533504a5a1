/*
 * Pairs a ResultContent with the id and type held by Template.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class ResultTemplate(id: String, templateType: TemplateType, val content: ResultContent): Template(id, templateType)
