/*
 * Answer envelope pairing a mutable type tag with its answer payload.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class SubmitAnswerMessage constructor(var type: String, var payload: SubmitAnswerPayload)
