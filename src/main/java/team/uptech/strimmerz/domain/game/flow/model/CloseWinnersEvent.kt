/*
 * Game event with no fields, so only its type carries meaning.
 */
package team.uptech.strimmerz.domain.game.flow.model

class CloseWinnersEvent : GameEvent
