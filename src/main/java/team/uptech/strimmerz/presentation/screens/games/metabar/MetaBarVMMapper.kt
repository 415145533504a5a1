/*
 * Maps domain meta-bar elements to view models by copying fields from each element's nested
 * content. ContentBox and Timer get their own branches. Only the content box text size and the
 * timer border width go through toFloat(); the dial text size, colors, alphas and the timer's time
 * value pass through unchanged.
 */
package team.uptech.strimmerz.presentation.screens.games.metabar

import team.uptech.strimmerz.domain.game.metabar.ContentBox
import team.uptech.strimmerz.domain.game.metabar.MetaBarElement
import team.uptech.strimmerz.domain.game.metabar.Timer

object MetaBarVMMapper {
    /**
     * Any element that is neither ContentBox nor Timer maps to null, so callers must handle null.
     * A new MetaBarElement subtype, for example, yields null until it gets its own branch here.
     */
    fun toVM(element: MetaBarElement): MetaBarElementVM? = when (element) {
        is ContentBox -> MetaBarElementVM.ContentBox(
            id = element.id,
            iconUrl = element.content.icon,
            title = element.content.text.value,
            bgColor = element.content.background.color,
            font = element.content.text.font,
            textSize = element.content.text.size.toFloat(),
            textColor = element.content.text.color,
            bgAlpha = element.content.background.alpha,
        )
        is Timer -> MetaBarElementVM.Timer(
            id = element.id,
            progressStrokeColor = element.content.border.activeColor,
            strokeWidth = element.content.border.width.toFloat(),
            bgStrokeColor = element.content.border.color,
            bgFillColor = element.content.background.color,
            bgFillAlpha = element.content.background.alpha,
            dialTextSize = element.content.text.size,
            dialTextColor = element.content.text.color,
            finishesAt = element.content.time,
        )
        else -> null
    }
}
