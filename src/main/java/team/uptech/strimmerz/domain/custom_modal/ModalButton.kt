/*
 * A Serializable modal button with colours, a label and an optional link.
 */
package team.uptech.strimmerz.domain.custom_modal

import java.io.Serializable

class ModalButton(
    val buttonColor: String,
    val textColor: String,
    val text: String,
    val link: String?
): Serializable
