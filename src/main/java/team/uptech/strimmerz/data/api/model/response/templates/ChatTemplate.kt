/*
 * Pairs an id and template type, passed up to Template, with required chat content.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class ChatTemplate(
    id: String,
    templateType: TemplateType,
    val content: ChatTemplateContent,
) : Template(id, templateType)
