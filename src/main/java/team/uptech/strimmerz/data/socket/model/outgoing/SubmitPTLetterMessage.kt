/*
 * Letter-answer envelope pairing a mutable type tag with its payload.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class SubmitPTLetterMessage constructor(var type: String, var payload: SubmitPTLetterPayload)
