/*
 * Immutable incoming emoji chat message; avatar and avatarFrame default to null when absent.
 */
package team.uptech.strimmerz.domain.game.emoji_chat

data class EmojiChatMessageEvent(
    val date: Long,
    val avatar: String? = null,
    val message: String,
    val avatarFrame: String? = null
)
