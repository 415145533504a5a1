/*
 * Mutable holder for one letter answer, plus the game, question, user and vendor ids it belongs
 * to.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class SubmitPTLetterPayload(
                            var gameId: String,
                            var questionId: String,
                            var username: String,
                            var answer: PTLetterMessage,
                            var vendorId: String)
