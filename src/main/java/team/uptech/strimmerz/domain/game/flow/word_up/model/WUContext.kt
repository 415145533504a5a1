/*
 * Data class carrying the last answer string, null allowed, for WUQuestion.
 */
package team.uptech.strimmerz.domain.game.flow.word_up.model

data class WUContext(
    val lastAnswer: String?
)
