/*
 * Holds a text value and its color string; as a plain class, instances compare by reference.
 */
package team.uptech.strimmerz.domain.game.joining.model

class DescriptionInfo(
    val value: String,
    val textColor: String,
)
