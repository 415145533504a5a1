/*
 * Modal content: an optional image and coloured texts, a non-null button list, and a nullable
 * dismissable flag.
 */
package team.uptech.strimmerz.data.socket.model.incoming

class DisplayModalMessage(
    val image: String?,
    val header: String?,
    val headerColor: String?,
    val description: String?,
    val descriptionColor: String?,
    val detail: String?,
    val detailColor: String?,
    val buttons: List<ModalButtonMessage>,
    val dismissable: Boolean?
)
