/*
 * Every ladder entry holds a prize and a round id; Finished entries add one winning color,
 * Upcoming entries a list of colors.
 */
package team.uptech.strimmerz.domain.game.flow.model

sealed class PrizeLadderElement(val prize: String, val roundId: String) {
    class Finished(prize: String, roundId: String, val winningColor: String): PrizeLadderElement(prize, roundId)
    class Upcoming(prize: String, roundId: String, val colors: List<String>): PrizeLadderElement(prize, roundId)
}
