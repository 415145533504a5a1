/*
 * Portrait frame entry where all fields are nullable except confirmationModal, which must always
 * be supplied.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class PortraitFrameItem(
    val avatar: String?,
    val detail: String?,
    val frame: String?,
    val icon: String?,
    val id: String?,
    val link: String?,
    val name: String?,
    val confirmationModal: ConfirmationModal
)
