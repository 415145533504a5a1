/*
 * Presents an emoji keyboard: on attach it renders its props, then forwards the view's emoji input
 * and erase streams into the shared subject as keyboard events. Both subscriptions are added to
 * the base compositeDisposable, and stream errors go to handleError.
 */
package team.uptech.strimmerz.presentation.screens.games.emoji_chat

import io.reactivex.subjects.Subject
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.utils.disposedBy

class EmojiKeyboardPresenter(emojis: List<String>, title: String, private val emojiEvents: Subject<EmojiKeyboardEvent>) :
    BasePresenter<EmojiKeyboardViewInterface>() {

    /**
     * Starts with shouldRender true, so only the first attach passes true; every later attach
     * renders the copy with false.
     */
    private var props = EmojiKeyboardProps(emojis, title, true)

    override fun attachView(view: EmojiKeyboardViewInterface?) {
        super.attachView(view)
        // render is called on every attach, and this call happens before the flag is cleared
        // below.
        this.view?.render(props)

        // The keyboard is rendered only on the first attach
        props = props.copy(shouldRender = false)

        // Each attach subscribes again, so repeated attaches add new subscriptions to the same
        // compositeDisposable.
        this.view?.let { nonNullView ->
            nonNullView.emojiInputEvents().subscribe({
                emojiEvents.onNext(EmojiKeyboardEvent.InputEmoji(it))
            }, {
                handleError(it)
            }).disposedBy(compositeDisposable)

            nonNullView.emojiErasedEvents().subscribe({
                emojiEvents.onNext(EmojiKeyboardEvent.EraseEmoji)
            }, {
                handleError(it)
            }).disposedBy(compositeDisposable)
        }
    }
}
