/*
 * Pairs an id and template type, passed up to Template, with required action-button content.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class ActionButtonTemplate(
    id: String,
    templateType: TemplateType,
    val content: ActionButtonTemplateContent
) : Template(id, templateType)
