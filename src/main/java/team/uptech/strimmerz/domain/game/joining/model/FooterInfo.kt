/*
 * Has the same shape as DescriptionInfo: a text value and its color string, compared by reference.
 */
package team.uptech.strimmerz.domain.game.joining.model

class FooterInfo(
    val value: String,
    val textColor: String,
)
