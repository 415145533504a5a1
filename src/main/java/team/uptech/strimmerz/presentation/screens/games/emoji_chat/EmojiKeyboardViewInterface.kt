/*
 * View contract for the emoji keyboard: it exposes chosen emoji strings and erase signals as
 * Observables, and draws the props it is given.
 */
package team.uptech.strimmerz.presentation.screens.games.emoji_chat

import io.reactivex.Observable
import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface EmojiKeyboardViewInterface : BaseViewInterface {
    fun emojiInputEvents(): Observable<String>

    fun emojiErasedEvents(): Observable<Unit>

    fun render(props: EmojiKeyboardProps)
}
