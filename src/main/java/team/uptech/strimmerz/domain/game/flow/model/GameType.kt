/*
 * Game types, each with a numeric id and a single-line title.
 */
package team.uptech.strimmerz.domain.game.flow.model

import java.io.Serializable

enum class GameType(val id: Int, val titleSingleLine: String) : Serializable {
    ON_THE_MONEY(1, "ON THE MONEY"),
    RAISE_THE_BAR(2, "RAISE THE BAR"),
    WORD_UP(3, "WORD UP"),
    THE_HUNT(4, "THE HUNT"),
    FAST_FACTS(5, "FAST FACTS"),
    IN_OR_OUT(6, "IN OR OUT"),
    PICTURE_THIS(8, "PICTURE THIS"),
    TALK_SHOW(9999, "TALK SHOW");


    companion object {
        /**
         * Linear search over all values; e.g. forId(8) gives PICTURE_THIS, while an unlisted id
         * such as 7 throws IllegalArgumentException.
         */
        fun forId(id: Int): GameType =
            values().find { it.id == id } ?: throw IllegalArgumentException("Unknown game type: $id")
    }
}
