/*
 * View side of the emoji chat: the presenter reads send and keyboard-visibility events from it,
 * then pushes incoming messages and the current emoji draft back.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.emoji

import io.reactivex.Observable

import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.screens.games.model.ChatMessageVM

interface EmojiChatViewInterface : BaseViewInterface {
    fun sendMessageEvents(): Observable<String>
    fun showKeyboardEvents(): Observable<Boolean>
    fun showMessage(message: ChatMessageVM)
    fun render(text: String)
}
