/*
 * Game event that names the correct answer, keyed by its own id and the game id.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import team.uptech.strimmerz.domain.game.flow.model.GameEvent

data class RTBDisplayAnswerEvent(
        val id: String,
        val gameId: String,
        val correctAnswer: String) : GameEvent
