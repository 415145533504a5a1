/*
 * Pairs a StackRankTemplateContent with the id and type passed up to Template.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class StackRankTemplate(id: String,  type: TemplateType,  val content: StackRankTemplateContent) : Template(id, type)
