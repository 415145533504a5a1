/*
 * Envelope pairing a type tag with the payload naming the show to exit.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class ExitShowMessage constructor(val type: String, val payload: ExitShowPayload)
