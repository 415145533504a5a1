/*
 * Single-instance game action with no data, shared by every use.
 */
package team.uptech.strimmerz.domain.game.flow.model

object EndRound : GameAction
