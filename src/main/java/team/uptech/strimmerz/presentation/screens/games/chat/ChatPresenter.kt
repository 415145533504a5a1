/*
 * Keeps the chat's message list and connects the chat view to the message source and the send use
 * case. The list is seeded with all previous messages at creation. Each attachView adds previous
 * messages not yet held, renders the whole list, then subscribes to live messages and to the
 * view's outgoing text. Live messages are appended and shown one at a time on the observe
 * scheduler.
 */
package team.uptech.strimmerz.presentation.screens.games.chat

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import team.uptech.strimmerz.domain.game.chat.ChatMessageEvent
import team.uptech.strimmerz.domain.game.chat.ChatMessagesSource
import team.uptech.strimmerz.domain.game.chat.SendChatMessageUseCase
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.screens.games.model.ChatMessageVM
import team.uptech.strimmerz.presentation.screens.games.model.VMMapper
import team.uptech.strimmerz.utils.disposedBy

class ChatPresenter(
    private val chatMessagesSource: ChatMessagesSource,
    private val sendChatMessageUseCase: SendChatMessageUseCase,
    private val observeScheduler: Scheduler
) : BasePresenter<ChatViewInterface>() {
    companion object {
        private const val CHAT_MESSAGE_INTERVAL = 500L
    }

    private val chatMessages = arrayListOf<ChatMessageVM>()

    init {
        chatMessages.addAll(chatMessagesSource.allPreviousMessages().map(VMMapper::toChatMessageVM))
    }

    override fun attachView(view: ChatViewInterface?) {
        // Detaches any earlier view first, so attaching again starts from a detached presenter.
        detachView()

        super.attachView(view)

        val messages = chatMessagesSource
            .allPreviousMessages()
            .filter { chatMessage ->
                chatMessages.none { model -> model.avatar == chatMessage.avatar && model.avatarFrame == chatMessage.avatarFrame &&
                        model.date == chatMessage.date && model.message == chatMessage.message && model.username == chatMessage.username + ":" }
            }
            .map(VMMapper::toChatMessageVM)

        chatMessages.addAll(messages)

        view?.renderExistingMessages(chatMessages)

        chatMessagesSource
            .chatMessages()
            .zipWith(Observable.interval(CHAT_MESSAGE_INTERVAL, TimeUnit.MILLISECONDS), BiFunction<ChatMessageEvent, Long, ChatMessageEvent> { t1, _ -> t1 })
            .observeOn(observeScheduler)
            .subscribe(
                { event ->
                    val chatMessageVM = VMMapper.toChatMessageVM(event)
                    chatMessages.add(chatMessageVM)
                    this.view?.showMessage(chatMessageVM)
                },
                { throwable -> handleError(throwable) }
            ).disposedBy(compositeDisposable)

        // An error from one send is reported, and later messages are still sent.
        view?.sendMessageEvents()
            ?.flatMap { text ->
                sendChatMessageUseCase.sendMessage(text)
                    .observeOn(observeScheduler)
                    .doOnError { throwable -> handleError(throwable) }
                    .onErrorComplete()
                    .toObservable<Unit>()
            }
            ?.observeOn(observeScheduler)
            ?.subscribe(
                { },
                { throwable -> handleError(throwable) }
            )?.disposedBy(compositeDisposable)
    }
}
