/*
 * Chat message display data; avatar and avatarFrame default to null.
 */
package team.uptech.strimmerz.presentation.screens.games.model

data class ChatMessageVM(
    val date: Long,
    val username: String,
    val message: String,
    val avatar: String? = null,
    val avatarFrame: String? = null,
)
