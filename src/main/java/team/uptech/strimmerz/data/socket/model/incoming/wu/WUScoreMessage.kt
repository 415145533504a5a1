/*
 * Score pair of a total and a round's points, both plain Ints with no check linking them.
 */
package team.uptech.strimmerz.data.socket.model.incoming.wu

class WUScoreMessage(
    val totalScore: Int,
    val roundPoints: Int) {
}
