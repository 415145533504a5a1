/*
 * Template for the USER_ITEM type, wrapping a UserItemTemplateContent.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class UserItemTemplate (
    id: String,
    type: TemplateType,
    val content: UserItemTemplateContent
) :Template(id, type)
