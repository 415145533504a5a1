package team.uptech.strimmerz.presentation.screens.games.metabar

import team.uptech.strimmerz.domain.game.metabar.ContentBox
import team.uptech.strimmerz.domain.game.metabar.MetaBarElement
import team.uptech.strimmerz.domain.game.metabar.Timer

object MetaBarVMMapper {
    /**
     * Only ContentBox and Timer map to a view model. Every other element kind returns null, so
     * callers must skip nulls. ContentBox converts the text size to Float here, while Timer passes
     * its size through unchanged.
     */
    fun toVM(element: MetaBarElement): MetaBarElementVM? = when (element) {
        is ContentBox -> MetaBarElementVM.ContentBox(
            id = element.id,
            icon = element.content.icon,
            text = element.content.text.value,
            backgroundColor = element.content.background.color,
            fontFamily = element.content.text.font,
            fontSize = element.content.text.size.toFloat(),
            frontColor = element.content.text.color,
            backgroundOpacity = element.content.background.alpha,
        )
        is Timer -> MetaBarElementVM.Timer(
            id = element.id,
            activeColor = element.content.border.activeColor,
            strokeWidth = element.content.border.width,
            strokeColor = element.content.border.color,
            backgroundColor = element.content.background.color,
            backgroundOpacity = element.content.background.alpha,
            fontSize = element.content.text.size,
            frontColor = element.content.text.color,
            time = element.content.time,
        )
        else -> null
    }
}
