/*
 * Plain non-data class, so instances compare by reference; holds a correct answer and a
 * still-in-game flag.
 */
package team.uptech.strimmerz.data.socket.model.incoming.ff

class FFDisplayAnswerMessage(
    val gameId: String,
    val correctAnswer: String,
    val isUserStillInGame: Boolean,
)
