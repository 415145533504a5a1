/*
 * Outgoing socket envelope pairing a type tag with an authentication payload.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class AuthenticateMessage constructor(val type: String, val payload: AuthenticatePayload)
