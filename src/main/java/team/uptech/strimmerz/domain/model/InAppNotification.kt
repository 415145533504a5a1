/*
 * A sealed set of in-app notifications that share a title, a message, an optional asset, a cancel
 * flag and a Format, so callers handle exactly two kinds.
 */
package team.uptech.strimmerz.domain.model

sealed class InAppNotification(val title: String, val message: String, val asset: String?, val cancelable: Boolean, val format: Format) {
    class General (title: String, message: String, asset: String? = null, cancelable: Boolean = true, val link: String? = null, format: Format) : InAppNotification(title, message, asset, cancelable, format)
    /**
     * Only General carries a link and lets the asset be omitted, while Lifeline must pass an
     * asset, even if it is null.
     */
    class Lifeline (title: String, message: String, asset: String?, cancelable: Boolean = true, format: Format) : InAppNotification(title, message, asset, cancelable, format)
}
