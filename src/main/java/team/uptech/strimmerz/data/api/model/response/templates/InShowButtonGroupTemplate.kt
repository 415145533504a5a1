/*
 * Holds a list of InShowButtonTemplate.Content entries under one Template id and type.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class InShowButtonGroupTemplate(
    id: String,
    templateType: TemplateType,
    val content: List<InShowButtonTemplate.Content>
) : Template(id, templateType)
