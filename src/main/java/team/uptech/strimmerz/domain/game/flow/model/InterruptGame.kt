/*
 * Stateless singleton GameAction: every reference points to the same instance.
 */
package team.uptech.strimmerz.domain.game.flow.model

object InterruptGame : GameAction
