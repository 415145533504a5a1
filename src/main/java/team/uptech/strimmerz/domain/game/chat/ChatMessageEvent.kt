/*
 * One chat message with its time, required text and optional sender details.
 */
package team.uptech.strimmerz.domain.game.chat

data class ChatMessageEvent(
    val date: Long,
    val username: String? = null,
    val avatar: String? = null,
    val message: String,
    val avatarFrame: String? = null
)
