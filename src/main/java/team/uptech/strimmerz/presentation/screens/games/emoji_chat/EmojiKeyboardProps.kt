/*
 * Immutable input for render: the emoji strings, a title and a first-render flag.
 */
package team.uptech.strimmerz.presentation.screens.games.emoji_chat

data class EmojiKeyboardProps(
    val emojis: List<String>,
    val title: String,
    val shouldRender: Boolean
)
