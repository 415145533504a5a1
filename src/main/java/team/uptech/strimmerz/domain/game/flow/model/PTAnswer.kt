/*
 * Pairs an answer word with a string-to-string map of proofs.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class PTAnswer(
    val word: String,
    val proofs: Map<String, String>
)
