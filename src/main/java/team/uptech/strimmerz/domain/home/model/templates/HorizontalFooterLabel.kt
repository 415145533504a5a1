/*
 * A footer label is either plain text or a countdown toward a Date, and the sealed class allows
 * only these two cases.
 */
package team.uptech.strimmerz.domain.home.model.templates

import java.util.Date

sealed class HorizontalFooterLabel {
    data class Text(val text: String) : HorizontalFooterLabel()
    data class Countdown(val date: Date) : HorizontalFooterLabel()
}
