/*
 * Plain class with the total score, the round's points and a correctness flag.
 */
package team.uptech.strimmerz.data.socket.model.incoming.ff

class FFScoreMessage(
    val totalScore: Int,
    val roundPoints: Int,
    val isCorrect: Boolean,
)
