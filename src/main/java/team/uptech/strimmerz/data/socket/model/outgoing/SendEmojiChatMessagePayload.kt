/*
 * Emoji chat payload holding only the message text, which stays mutable.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class SendEmojiChatMessagePayload constructor(var message: String)
