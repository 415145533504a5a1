/*
 * Converts parsed meta-bar template objects into domain objects of the same names.
 * toMetaBarContent maps the background and each of the three slots, sending each slot through
 * toMetaBarElement, which chooses a mapper by runtime type. Content boxes and timers reuse
 * toBackground for their own backgrounds. A null slot stays null, and any other element subtype
 * becomes the domain Unknown object.
 */
package team.uptech.strimmerz.data.templates_parsing

import team.uptech.strimmerz.domain.game.metabar.ContentBox
import team.uptech.strimmerz.domain.game.metabar.Timer
import team.uptech.strimmerz.domain.game.metabar.Unknown

object MetaBarMapper {
    const val DEFAULT_BACKGROUND_COLOR = "#ffffff"
    /**
     * With both defaults, Background(null, null, "a") maps to ("#ffffff", 0f, "a"), keeping the
     * asset as is.
     */
    const val DEFAULT_BACKGROUND_ALPHA = 0f

    fun toMetaBarContent(content: MetaBarContent): team.uptech.strimmerz.domain.game.metabar.MetaBarContent {
        return team.uptech.strimmerz.domain.game.metabar.MetaBarContent(
                toBackground(content.background),
                toMetaBarElement(content.left),
                toMetaBarElement(content.center),
                toMetaBarElement(content.right)
        )
    }

    fun toBackground(bg: Background): team.uptech.strimmerz.domain.game.metabar.Background {
        return team.uptech.strimmerz.domain.game.metabar.Background(
                bg.color ?: DEFAULT_BACKGROUND_COLOR,
                bg.alpha ?: DEFAULT_BACKGROUND_ALPHA,
                bg.asset
        )
    }

    fun toMetaBarElement(element: MetaBarElement?): team.uptech.strimmerz.domain.game.metabar.MetaBarElement? {
        return when (element) {
            is ContentBoxElement -> toContentBox(element)
            is TimerElement -> toTimer(element)
            // Keeps an absent slot as null, distinct from an unrecognized element, which becomes
            // Unknown.
            null -> null
            else -> Unknown
        }
    }

    fun toContentBox(cb: ContentBoxElement): ContentBox {
        return ContentBox(
                cb.id,
                ContentBox.ContentBoxContent(
                        toBackground(cb.content.background),
                        ContentBox.Text(
                                cb.content.text.color,
                                cb.content.text.size,
                                cb.content.text.lineHeight,
                                cb.content.text.font,
                                cb.content.text.value
                        ),
                        cb.content.icon
                )
        )
    }

    /**
     * The id, text, time and border are copied unchanged; only the background goes through the
     * defaults.
     */
    fun toTimer(timer: TimerElement): Timer {
        return Timer(
                timer.id,
                Timer.TimerContent(
                        toBackground(timer.content.background),
                        Timer.Text(timer.content.text.color, timer.content.text.size),
                        timer.content.time,
                        Timer.Border(timer.content.border.color, timer.content.border.activeColor, timer.content.border.width)
                )
        )
    }
}
