/*
 * Immutable GameEvent holding a message and an Int timeToWait, compared by value.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class HuntAnsweredIncorrectlyEvent(val message: String, val timeToWait: Int) :
    GameEvent
