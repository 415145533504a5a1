/*
 * Outgoing emoji chat payload that carries only the message text handed to the gateway.
 */
package team.uptech.strimmerz.domain.game.emoji_chat

class SendEmojiChatMessage(val message: String)
