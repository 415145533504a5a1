/*
 * Word-answer payload with the same identifier fields as the letter payload.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class SubmitPTWordPayload(
    var gameId: String,
    var questionId: String,
    var username: String,
    var answer: PTWordMessage,
    var vendorId: String
)
