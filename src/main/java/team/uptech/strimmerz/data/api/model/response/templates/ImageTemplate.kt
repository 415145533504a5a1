/*
 * Holds image content alongside the id and type passed to Template.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class ImageTemplate(
    id: String,
    templateType: TemplateType,
    val content: ImageContent
) : Template(id, templateType)
