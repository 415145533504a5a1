/*
 * GameEvent grouping game and round ids, a HuntQuestion list and the round's question total; only
 * timeToCompleteRound is reassignable.
 */
package team.uptech.strimmerz.domain.game.flow.model

import java.util.Date
import team.uptech.strimmerz.domain.game.flow.hunt.model.HuntQuestion

data class HuntIncomingQuestionEvent(
    val gameId: String,
    val roundId: String,
    val questions: List<HuntQuestion>,
    var timeToCompleteRound: Date,
    val totalNumberOfQuestionsInRound: Int
) : GameEvent
