/*
 * Template whose list of portrait frame items may itself be null.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class PortraitFrameTemplate(
    id: String,
    templateType: TemplateType,
    val content: List<PortraitFrameItem>?
) : Template(id, templateType)
