/*
 * Passes id and type to Template and keeps a nullable list of portrait images.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class PortraitImageTemplate(
    id: String,
    type: TemplateType,
    val content: List<PortraitImage>?
) : Template(id, type) {

}
