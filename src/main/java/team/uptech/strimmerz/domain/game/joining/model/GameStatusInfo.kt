/*
 * Holds a status label with its text and background color strings; as a data class, instances
 * compare by value.
 */
package team.uptech.strimmerz.domain.game.joining.model

data class GameStatusInfo(
    val value: String,
    val textColor: String,
    val backgroundColor: String,
)
