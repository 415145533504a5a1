/*
 * Bundles a PTAnswer with its game, question and username as a GameAction.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class PTSubmitWord(
    val gameId: String,
    val questionId: String,
    val username: String,
    val answer: PTAnswer,
): GameAction
