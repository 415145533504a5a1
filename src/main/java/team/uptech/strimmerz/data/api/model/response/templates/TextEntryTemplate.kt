/*
 * Text-entry template. Its constructor takes the type before the id but passes the id first to
 * Template.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class TextEntryTemplate(
        templateType: TemplateType,
        id: String,
        val content: TextEntryContent
): Template(id, templateType)
