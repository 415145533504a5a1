/*
 * Avatar details where every field is nullable and may be absent.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class MyAvatarTemplateContent(
    val id:String?,
    val link:String?,
    val frame:String?,
    val avatar:String?,
    val username: String?
)
