/*
 * Holds one in-or-out question of a game round as a GameEvent, adding usersRemaining; virtualPrize
 * and choiceReplacement are nullable.
 */
package team.uptech.strimmerz.domain.game.flow.model

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.io.ChoiceReplacement

class IOQuestionInOrOutEvent(
    val gameId: String,
    val roundId: String,
    val questionId: String,
    val prizeLadder: List<PrizeLadderElement>,
    val usersRemaining: Int,
    val time: Date,
    val isUserStillInGame: Boolean,
    val virtualPrize: String?,
    val choiceReplacement: ChoiceReplacement?
) : GameEvent
