/*
 * A marker interface with no members, implemented by JoinGame, DeclineJoinGame and
 * RequestGameShowStatus.
 */
package team.uptech.strimmerz.domain.game.joining

interface JoinGameAction
