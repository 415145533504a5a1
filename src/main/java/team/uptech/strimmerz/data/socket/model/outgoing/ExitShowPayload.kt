/*
 * Payload holding the game id that a show exit applies to.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class ExitShowPayload constructor(val gameId: String)
