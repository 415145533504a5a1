/*
 * Attaches avatar content to the Template id and type.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class MyAvatarTemplate(
    id: String,
    templateType: TemplateType,
    val content: MyAvatarTemplateContent
) : Template(id, templateType)
