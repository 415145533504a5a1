/*
 * Holds two optional portraits, left and right, plus an optional link and title.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class ConfirmationModal(
    val leftPortrait: ConfirmationPortrait?,
    val rightPortrait: ConfirmationPortrait?,
    val link: String?,
    val title: String?
)
