/*
 * A plain data pair of a color String and an Int count; it does not implement GameEvent.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class WheelElement(val color: String, val count: Int)
