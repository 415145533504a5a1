/*
 * Template whose content is styled text. It takes the id before the type, in the same order as
 * Template.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class TextTemplate(
        id: String,
        templateType: TemplateType,
        val content: TextContent
) : Template(id, templateType)
