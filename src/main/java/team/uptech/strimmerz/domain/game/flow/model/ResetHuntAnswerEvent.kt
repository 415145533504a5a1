/*
 * A data-free GameEvent; each instance is distinct and compares by identity.
 */
package team.uptech.strimmerz.domain.game.flow.model

class ResetHuntAnswerEvent: GameEvent
