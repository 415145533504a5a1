/*
 * Describes a meta bar timer element whose content bundles the background, text color and size, a
 * target Date, and a border.
 */
package team.uptech.strimmerz.domain.game.metabar

import java.util.Date

/**
 * Meta bar element whose template type is always TIMER.
 */
class Timer(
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

    /**
     * Carries both color and activeColor, plus the border width.
     */
    data class Border(
            val color: String,
            val activeColor: String,
            val width: Int
    )
}
