/*
 * Runs the emoji chat: it keeps the emoji draft (at most 15), re-renders it after each keyboard
 * event, paces incoming chat messages to the view, sends messages and forwards keyboard show/hide
 * requests to a shared subject. Every subscription starts in attachView and is added to
 * compositeDisposable. The view's send and keyboard streams are subscribed only when attachView
 * receives a non-null view.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.emoji

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import team.uptech.strimmerz.domain.game.emoji_chat.EmojiChatMessageEvent
import team.uptech.strimmerz.domain.game.emoji_chat.EmojiChatMessagesSource
import team.uptech.strimmerz.domain.game.emoji_chat.SendEmojiChatMessageUseCase
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.screens.games.emoji_chat.EmojiKeyboardEvent
import team.uptech.strimmerz.presentation.screens.games.model.VMMapper
import team.uptech.strimmerz.utils.disposedBy

class EmojiChatPresenter(
    private val emojiChatMessagesSource: EmojiChatMessagesSource,
    private val sendEmojiChatMessageUseCase: SendEmojiChatMessageUseCase,
    private val observeScheduler: Scheduler,
    private val emojiEvents: Observable<EmojiKeyboardEvent>,
    private val showEmojiKeyboardActions: Subject<Boolean>

) : BasePresenter<EmojiChatViewInterface>() {

    /**
     * Emojis typed so far, in order. The list is a field, so the draft survives detach and
     * re-attach, and attachView renders it before any event arrives.
     */
    private val emojis = mutableListOf<String>()

    override fun attachView(view: EmojiChatViewInterface?) {
        super.attachView(view)

        this.view?.render(emojis.joinToString(""))

        // Pairing with an interval shows at most one incoming message per tick
        emojiChatMessagesSource.emojiChatMessages()
            .zipWith(
                Observable.interval(CHAT_MESSAGE_INTERVAL, TimeUnit.MILLISECONDS),
                BiFunction<EmojiChatMessageEvent, Long, EmojiChatMessageEvent> { message, _ -> message }
            )
            .observeOn(observeScheduler)
            .subscribe({ message ->
                    this.view?.showMessage(VMMapper.toChatMessageVM(message))
                },
                { e -> this.handleError(e) }
            ).disposedBy(compositeDisposable)


        emojiEvents.observeOn(observeScheduler)
            .subscribe(
                { keyboardEvent ->
                    when (keyboardEvent) {
                        is EmojiKeyboardEvent.InputEmoji -> {
                            // Input past 15 emojis is dropped silently, so the view keeps showing
                            // the first 15.
                            if (emojis.size < MAX_EMOJIS) {
                                emojis.add(keyboardEvent.emoji)
                                this.view?.render(emojis.joinToString(""))
                            }
                        }
                        else -> {
                            // Every keyboard event other than InputEmoji works as a delete: it
                            // removes the last emoji. On an empty draft it changes nothing, yet
                            // render("") still runs.
                            if (emojis.isNotEmpty()) { emojis.removeAt(emojis.size - 1) }
                            this.view?.render(emojis.joinToString(""))
                        }
                    }
                },
                { e -> this.handleError(e) }

            ).disposedBy(compositeDisposable)


        view?.let {
            it.sendMessageEvents()
                .flatMap { message ->
                    emojis.clear()
                    // The draft is cleared before the send starts, but no render follows here. The
                    // text that is sent comes from the view's event, not from emojis.
                    sendEmojiChatMessageUseCase.sendEmojiMessage(message)
                        .observeOn(observeScheduler)
                        .doOnError { e -> this.handleError(e) }
                        .onErrorComplete()
                        .toObservable<Unit>()
                }
                .observeOn(observeScheduler)
                .subscribe ( { }, { e -> this.handleError(e)} )
                .disposedBy(compositeDisposable)

            // Keyboard visibility requests pass straight to the shared subject, on whatever thread
            // the view emits them.
            it.showKeyboardEvents()
                .subscribe(
                    { showKeyboard -> showEmojiKeyboardActions.onNext(showKeyboard) },
                    { e -> this.handleError(e)}
                ).disposedBy(compositeDisposable)
        }

    }

    companion object {
        /**
         * Milliseconds between two incoming messages shown; for example, three messages that
         * arrive together appear about 500 ms apart.
         */
        private const val CHAT_MESSAGE_INTERVAL = 500L
        private const val MAX_EMOJIS = 15
    }

}
