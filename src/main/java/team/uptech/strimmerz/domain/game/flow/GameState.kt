/*
 * Marker type for the states that GameFlow reducers produce and emit.
 */
package team.uptech.strimmerz.domain.game.flow

interface GameState
