/*
 * Lifeline balance with a message, optional format and nullable toast; the companion offers a
 * fallback value.
 */
package team.uptech.strimmerz.domain.game.flow.model

import team.uptech.strimmerz.data.socket.model.incoming.ToastMessage
import team.uptech.strimmerz.domain.model.Format

data class Lifelines(val balance: Float, val message: String, val format: Format? = null, val toast: ToastMessage?) {
    companion object {
        /**
         * Zero balance and empty message, with a toast built from empty strings and nulls so toast
         * is non-null.
         */
        val DEFAULT_INSTANCE = Lifelines(
            balance = 0f,
            message = "",
            format = null,
            toast = ToastMessage("", "", "", null, "", "", null)
        )
    }
}
