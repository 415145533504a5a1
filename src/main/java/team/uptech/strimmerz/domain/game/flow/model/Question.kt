/*
 * Immutable question data, with a nested enum that maps integer type ids to question kinds.
 */
package team.uptech.strimmerz.domain.game.flow.model

import java.util.Date

data class Question(
    val id: String,
    val gameId: String,
    val roundId: String,
    val question: String,
    val answers: List<String>,
    val timeToAnswerQuestion: Date,
    val image: String?,
    val description: String?,
    val questionType: QuestionType,
    val displayAnswer: String?,
) {
    enum class QuestionType(val id: Int) {
        HIGHER_LOWER(1),
        MULTIPLE_CHOICE(2),
        FILL_THE_BLANK(3),
        POLLING_VIEW(4),
        RAISE_THE_BAR(5),
        WORD_UP(6),
        THE_HUNT(7),
        FAST_FACTS(8),
        IO_COLOR_PICK(9),
        IO_IN_OR_OUT(10),
        UNKNOWN(-1);

        companion object {
            fun forId(id: Int): QuestionType {
                // Scans every constant in order, so an id that matches none, such as 0 or 42,
                // yields UNKNOWN instead of throwing.
                return values().firstOrNull { it.id == id } ?: UNKNOWN
            }
        }
    }
}
