package team.uptech.strimmerz.data.socket.model.outgoing

/**
 * gameId names the show to join.
 */
class JoinGamePayload(val gameId: String)
