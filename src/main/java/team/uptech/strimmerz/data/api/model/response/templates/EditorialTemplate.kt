/*
 * Pairs an id and type, passed up to Template, with nullable editorial content.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class EditorialTemplate(
    id: String,
    type: TemplateType,
    val content: EditorialContent?
) : Template(id, type)
