/*
 * SocketConnectionHolder.sendPongEvent parses ping text into this with Gson to build the pong
 * reply.
 */
package team.uptech.strimmerz.data.socket.model.incoming

class PingEvent(val type: String, val payload: PingPayload)
