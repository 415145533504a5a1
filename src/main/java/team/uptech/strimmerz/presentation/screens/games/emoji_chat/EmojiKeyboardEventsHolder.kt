/*
 * Holds two PublishSubjects, one for keyboard events and one for show flags; subscribers only
 * receive items emitted after they subscribe.
 */
package team.uptech.strimmerz.presentation.screens.games.emoji_chat

import io.reactivex.subjects.PublishSubject

class EmojiKeyboardEventsHolder {
    val emojiKeyboardEvents = PublishSubject.create<EmojiKeyboardEvent>()
    val showEmojiKeyboardEvents = PublishSubject.create<Boolean>()
}
