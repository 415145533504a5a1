/*
 * Chat payload of username, message text and an avatar that defaults to null.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class SendChatMessagePayload constructor(var username: String, var message: String, var avatar: String? = null)
