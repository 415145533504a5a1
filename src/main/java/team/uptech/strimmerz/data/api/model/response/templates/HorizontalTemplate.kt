/*
 * Pairs an id and template type, passed up to Template, with nullable horizontal content.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class HorizontalTemplate(
    id: String,
    templateType: TemplateType,
    val content: HorizontalContent?
) : Template(id, templateType)
