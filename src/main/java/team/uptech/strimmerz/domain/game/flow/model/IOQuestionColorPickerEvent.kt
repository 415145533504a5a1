/*
 * Holds one color-picker question of a game round as a read-only GameEvent; virtualPrize and
 * choiceReplacement are null when the event carries none.
 */
package team.uptech.strimmerz.domain.game.flow.model

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.io.ChoiceReplacement

class IOQuestionColorPickerEvent(
    val gameId: String,
    val roundId: String,
    val questionId: String,
    val colors: List<String>,
    val prizeLadder: List<PrizeLadderElement>,
    val time: Date,
    val isUserStillInGame: Boolean,
    val virtualPrize: String?,
    val choiceReplacement: ChoiceReplacement?,
) : GameEvent
