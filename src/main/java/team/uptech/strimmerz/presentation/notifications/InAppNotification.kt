/*
 * Models the in-app notifications an activity can show. Each carries a title, a message, an
 * optional asset, a display format and whether the user may dismiss it.
 */
package team.uptech.strimmerz.presentation.notifications

import team.uptech.strimmerz.domain.model.Format

sealed class InAppNotification (val title: String, val message: String,
                                val cancelable: Boolean,
                                val asset: String? = null,
                                val format: Format) {

    class General(title: String, message: String,
                  asset: String? = null,
                  val link: String? = null,
                  format: Format) : InAppNotification(title, message, true, asset, format)

    class Lifeline(title: String, message: String,
                   asset: String?,
                   format: Format) : InAppNotification(title, message, true, asset, format)

    /**
     * The connection-lost banner is one shared instance with an empty title, and the user cannot
     * dismiss it.
     */
    object NetworkConnection : InAppNotification("", "Connection lost. Reconnecting...", false, format = Format.DEFAULT)
}
