/*
 * Meta-bar element of type TIMER: the id and TIMER type go to MetaBarElement, and TimerContent
 * holds its background, text style, Date and border.
 */
package team.uptech.strimmerz.data.templates_parsing

import java.util.Date

class TimerElement(
    id: String,
    val content: TimerContent
) : MetaBarElement(id, MetaBarTemplateType.TIMER) {

    data class TimerContent(
        val background: Background,
        val text: Text,
        val time: Date,
        val border: Border
    )

    data class Text(
        val color: String,
        val size: Int
    )

    data class Border(
        val color: String,
        val activeColor: String,
        val width: Int
    )
}
