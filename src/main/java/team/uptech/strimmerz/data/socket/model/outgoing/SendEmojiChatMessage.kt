/*
 * Emoji chat envelope pairing a mutable type tag with its payload.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class SendEmojiChatMessage constructor(var type: String, var payload: SendEmojiChatMessagePayload)
