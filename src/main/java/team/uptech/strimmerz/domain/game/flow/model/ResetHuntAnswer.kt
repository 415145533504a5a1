/*
 * A data-free GameAction; as an object, every use shares one instance.
 */
package team.uptech.strimmerz.domain.game.flow.model

object ResetHuntAnswer: GameAction
