/*
 * Two keyboard events: an erase with no data, or an input carrying one emoji string.
 */
package team.uptech.strimmerz.presentation.screens.games.emoji_chat

sealed class EmojiKeyboardEvent {
    object EraseEmoji : EmojiKeyboardEvent()
    data class InputEmoji(val emoji: String) : EmojiKeyboardEvent()
}
