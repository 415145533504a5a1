/*
 * Immutable inbox screen state, replaced through copy on every change. DEFAULT_INSTANCE starts
 * loading, with the default list and no open message.
 */
package team.uptech.strimmerz.presentation.screens.inbox

data class InboxProps(
    val loading: Boolean,
    val allMessagesProps: AllInboxMessagesProps,
    val messageDetailsProps: InboxMessageDetailsProps?
) {
    companion object {
        val DEFAULT_INSTANCE =
            InboxProps(
                loading = true,
                allMessagesProps = AllInboxMessagesProps.DEFAULT_INSTANCE,
                messageDetailsProps = null
            )
    }
}
