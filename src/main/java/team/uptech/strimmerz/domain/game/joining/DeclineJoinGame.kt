/*
 * A singleton JoinGameAction with no data, which DeclineJoinGameUseCase passes to the gateway.
 */
package team.uptech.strimmerz.domain.game.joining

object DeclineJoinGame : JoinGameAction
