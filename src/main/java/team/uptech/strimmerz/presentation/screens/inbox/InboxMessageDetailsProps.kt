/*
 * Title and HTML content that a single inbox message is shown with.
 */
package team.uptech.strimmerz.presentation.screens.inbox

data class InboxMessageDetailsProps(
    val content: String,
    val messageTitle: String
)
