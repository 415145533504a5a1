/*
 * Envelope pairing a type tag with a request for a show's status.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class GetGameShowStatusMessage constructor(val type: String, val payload: GetGameShowStatusPayload)
