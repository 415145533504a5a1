/*
 * Pairs an id and template type, passed up to Template, with nullable generic content.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class HorizontalGenericTemplate(
    id: String,
    templateType: TemplateType,
    val content: HorizontalGenericContent?
) : Template(id, templateType)
