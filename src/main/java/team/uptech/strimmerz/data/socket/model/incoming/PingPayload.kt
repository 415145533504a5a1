/*
 * The ping's id and timestamp, both strings, carried inside PingEvent for the pong reply.
 */
package team.uptech.strimmerz.data.socket.model.incoming

class PingPayload(val id: String, val timestamp: String)
