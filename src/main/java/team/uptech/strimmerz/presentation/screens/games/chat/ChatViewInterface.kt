/*
 * Contract between ChatPresenter and the chat screen. The view supplies typed messages as a stream
 * and renders both existing and newly arrived messages. The constants hold shared sizing and
 * timing values for the chat.
 */
package team.uptech.strimmerz.presentation.screens.games.chat

import io.reactivex.Observable
import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.screens.games.model.ChatMessageVM

interface ChatViewInterface: BaseViewInterface {
    companion object {
        const val SCREEN_PERCENT_FOR_DEFAULT_HEIGHT = 0.3f
        const val CHAT_ANIMATION_DURATION = 150L
        const val SHOW_INPUT_THROTTLE_DURATION = 500L
        const val SEND_MESSAGE_THROTTLE_DURATION = 500L
    }
    fun sendMessageEvents(): Observable<String>
    fun showMessage(message: ChatMessageVM)
    fun renderExistingMessages(messages: List<ChatMessageVM>)
}
