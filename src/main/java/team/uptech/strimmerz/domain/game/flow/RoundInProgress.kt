/*
 * Marker type for game states that belong to an ongoing round.
 */
package team.uptech.strimmerz.domain.game.flow

interface RoundInProgress : GameState
