/*
 * Holds the submitted letter string, carried as the answer inside PTSubmitLetter.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class PTLetterAnswer(
    val letter: String
)
