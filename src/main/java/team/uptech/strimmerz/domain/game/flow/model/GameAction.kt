/*
 * Marker interface with no members, implemented by action types such as ExitShow and EndRound.
 */
package team.uptech.strimmerz.domain.game.flow.model

interface GameAction
