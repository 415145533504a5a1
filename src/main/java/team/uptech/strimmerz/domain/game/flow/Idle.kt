/*
 * A single-instance GameState that carries no data.
 */
package team.uptech.strimmerz.domain.game.flow

object Idle : GameState
