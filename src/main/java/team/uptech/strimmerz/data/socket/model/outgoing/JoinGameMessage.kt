/*
 * Envelope pairing a type tag with the payload for joining a game.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class JoinGameMessage(val type: String, val payload: JoinGamePayload)
