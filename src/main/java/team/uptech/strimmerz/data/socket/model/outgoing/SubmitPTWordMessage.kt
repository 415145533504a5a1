/*
 * Pairs a message type string with a word-answer payload.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class SubmitPTWordMessage(
    var type: String,
    var payload: SubmitPTWordPayload
)
