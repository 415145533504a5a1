/*
 * Payload holding the game id whose show status is requested.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class GetGameShowStatusPayload constructor(val gameId: String)
