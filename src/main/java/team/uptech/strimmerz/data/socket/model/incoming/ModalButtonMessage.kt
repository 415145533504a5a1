/*
 * One modal button's colours, text and link, each nullable.
 */
package team.uptech.strimmerz.data.socket.model.incoming

class ModalButtonMessage(
    val buttonColor: String?,
    val textColor: String?,
    val text: String?,
    val link: String?
)
