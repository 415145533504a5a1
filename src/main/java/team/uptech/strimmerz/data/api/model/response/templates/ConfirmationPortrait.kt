/*
 * Holds seven nullable strings describing one portrait, including its id, avatar and link.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class ConfirmationPortrait(
    val avatar: String?,
    val detail: String?,
    val frame: String?,
    val icon: String?,
    val id: String?,
    val link: String?,
    val name: String?
)
