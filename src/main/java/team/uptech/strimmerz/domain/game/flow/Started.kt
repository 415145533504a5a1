/*
 * Stateless marker state meaning the game has started.
 */
package team.uptech.strimmerz.domain.game.flow

object Started: GameState
