/*
 * Envelope pairing a type tag with the payload that replies to a ping.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class PongMessage constructor(val type: String, val payload: PongPayload)
