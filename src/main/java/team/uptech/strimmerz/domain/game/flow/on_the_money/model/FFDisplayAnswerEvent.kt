/*
 * Event that reveals a fast-facts question's correct answer and whether the user is still in the
 * game.
 */
package team.uptech.strimmerz.domain.game.flow.on_the_money.model

import team.uptech.strimmerz.domain.game.flow.model.GameEvent

class FFDisplayAnswerEvent(val gameId: String,
                           val correctAnswer: String,
                           val isUserStillInGame: Boolean) :
        GameEvent
