package team.uptech.strimmerz.domain.game.chat

/**
 * The avatar may be null; username and message are required.
 */
class SendChatMessage(
    val username: String,
    val avatar: String?,
    val message: String
)
