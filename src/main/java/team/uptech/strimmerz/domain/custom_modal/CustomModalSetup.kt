/*
 * Describes a custom modal. It has an optional image, three texts each paired with a colour
 * string, its buttons and a dismissable flag, and it is Serializable.
 */
package team.uptech.strimmerz.domain.custom_modal

import java.io.Serializable

class CustomModalSetup(
    val image: String?,
    val header: String,
    val headerColor: String,
    val description: String,
    val descriptionColor: String,
    val detail: String,
    val detailColor: String,
    val buttons: List<ModalButton>,
    val dismissable: Boolean
): Serializable
