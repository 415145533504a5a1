/*
 * Shows a chat panel inside a game: incoming messages go into a reversed list, and the user can
 * reveal a text input and send what they typed. The constructors inflate the layout, inject the
 * presenter and route button taps and list touches into two subjects. One subject carries send
 * requests and the other carries show or hide keyboard requests, and both are exposed as
 * observables through the view interface. The presenter is attached and detached with the window.
 * Keyboard height changes from the UI changes provider drive a cross-fade between the input row
 * and the show-keyboard button.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.chat_emoji.view.*

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.screens.games.UIChangesProviderInterface
import team.uptech.strimmerz.presentation.screens.games.chat.LegacyChatMessagesAdapter
import team.uptech.strimmerz.presentation.screens.games.interaction.modules.InteractionViewInterface
import team.uptech.strimmerz.presentation.screens.games.model.ChatMessageVM
import team.uptech.strimmerz.presentation.widget.MoveGestureDetector
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError

/**
 * All three constructors repeat the same setup, so a change to one must be copied into the other
 * two.
 */
class EmojiChatView: ConstraintLayout, EmojiChatViewInterface, InteractionViewInterface {

    /**
     * Injected only when inGameComponent is non-null; onAttachedToWindow reads it, so injection
     * must have happened before the view is attached.
     */
    @Inject protected lateinit var presenter: EmojiChatPresenter

    /**
     * Field initializers run after the super constructor, so context is already available here.
     */
    private val adapter = LegacyChatMessagesAdapter(context)
    private val layoutManager = LinearLayoutManager(context)
    /**
     * Emits one Unit per send tap; sendMessageEvents turns each into the current input text.
     */
    private val sendMessageActions: PublishSubject<Unit> = PublishSubject.create()
    /**
     * true requests showing the keyboard, false requests hiding it.
     */
    private val showKeyboardActions: PublishSubject<Boolean> = PublishSubject.create()
    private var keyboardChangesProvider: UIChangesProviderInterface? = null
    /**
     * null means there is no live keyboard subscription; onAttachedToWindow checks this.
     */
    private var keyboardDisposable: Disposable? = null

    constructor(context: Context): super(context) {
        View.inflate(context, R.layout.chat_emoji, this)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        setPadding(0, 0, 0, this.context.resources.getDimension(R.dimen.chat_bottom_padding).toInt())
        setBackgroundResource(R.drawable.chat_bg)
        // Position 0 is drawn at the bottom, which showMessage relies on when it tests for
        // position 0.
        layoutManager.reverseLayout = true
        messagesRV.adapter = adapter
        messagesRV.layoutManager = layoutManager
        messagesRV.setHasFixedSize(true)
        // The first tap passes and further taps within the next 500 ms are dropped.
        chatShowKeyboardBtn.clicks()
                .throttleFirst(SHOW_INPUT_THROTTLE_DURATION, TimeUnit.MILLISECONDS)
                .subscribe {
                    showKeyboardActions.onNext(true)
                }
        sendBtn.clicks().subscribe(
                { sendMessageActions.onNext(Unit) },
                { t -> showError(t) }
        )
        // A tap on the list asks to hide the keyboard, and a drag scrolls the list by hand.
        val moveGestureDetector = MoveGestureDetector(dip(2).toFloat())
        moveGestureDetector.listener = object : MoveGestureDetector.MoveGestureListener {
            override fun onClick() {
                showKeyboardActions.onNext(false)
            }
            override fun onMove(dx: Float, dy: Float) {
                // The vertical delta is negated before scrolling, while the horizontal delta is
                // passed as is.
                messagesRV.scrollBy(dx.toInt(), -dy.toInt())
            }
            override fun onMoveEnded(xVelocity: Float, yVelocity: Float) {}
        }
        messagesRV.setOnTouchListener(moveGestureDetector)
    }

    /**
     * Same setup as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        View.inflate(context, R.layout.chat_emoji, this)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        setPadding(0, 0, 0, this.context.resources.getDimension(R.dimen.chat_bottom_padding).toInt())
        setBackgroundResource(R.drawable.chat_bg)
        layoutManager.reverseLayout = true
        messagesRV.adapter = adapter
        messagesRV.layoutManager = layoutManager
        messagesRV.setHasFixedSize(true)
        chatShowKeyboardBtn.clicks()
                .throttleFirst(SHOW_INPUT_THROTTLE_DURATION, TimeUnit.MILLISECONDS)
                .subscribe {
                    showKeyboardActions.onNext(true)
                }
        sendBtn.clicks().subscribe(
                { sendMessageActions.onNext(Unit) },
                { t -> showError(t) }
        )
        val moveGestureDetector = MoveGestureDetector(dip(2).toFloat())
        moveGestureDetector.listener = object : MoveGestureDetector.MoveGestureListener {
            override fun onClick() {
                showKeyboardActions.onNext(false)
            }
            override fun onMove(dx: Float, dy: Float) {
                messagesRV.scrollBy(dx.toInt(), -dy.toInt())
            }
            override fun onMoveEnded(xVelocity: Float, yVelocity: Float) { }
        }
        messagesRV.setOnTouchListener(moveGestureDetector)
    }

    /**
     * Same setup as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.chat_emoji, this)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        setPadding(0, 0, 0, this.context.resources.getDimension(R.dimen.chat_bottom_padding).toInt())
        setBackgroundResource(R.drawable.chat_bg)
        layoutManager.reverseLayout = true
        messagesRV.adapter = adapter
        messagesRV.layoutManager = layoutManager
        messagesRV.setHasFixedSize(true)
        chatShowKeyboardBtn.clicks()
                .throttleFirst(SHOW_INPUT_THROTTLE_DURATION, TimeUnit.MILLISECONDS)
                .subscribe {
                    showKeyboardActions.onNext(true)
                }
        sendBtn.clicks().subscribe(
                { sendMessageActions.onNext(Unit) },
                { t -> showError(t) }
        )
        val moveGestureDetector = MoveGestureDetector(dip(2).toFloat())
        moveGestureDetector.listener = object : MoveGestureDetector.MoveGestureListener {
            override fun onClick() {
                showKeyboardActions.onNext(false)
            }
            override fun onMove(dx: Float, dy: Float) {
                messagesRV.scrollBy(dx.toInt(), -dy.toInt())
            }
            override fun onMoveEnded(xVelocity: Float, yVelocity: Float) { }
        }
        messagesRV.setOnTouchListener(moveGestureDetector)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
        // Skips the subscription if setUIChangesProvider already made one before attach;
        // onDetachedFromWindow clears the field, so a reattach subscribes again.
        if (keyboardDisposable == null) subscribeKeyboardChanges()
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before the keyboard subscription is disposed, and the field is
        // then cleared so a later attach resubscribes.
        presenter.detachView()
        keyboardDisposable?.dispose()
        keyboardDisposable = null
        super.onDetachedFromWindow()
    }

    override fun render(text: String) {
        // Replaces the whole input text rather than appending to it.
        inputMessageET.setText(text)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Reacts to this view, or to any view whose id equals the parent's id (0 when the parent
        // is not a View); when it becomes invisible or gone, a hide-keyboard request is emitted.
        if (changedView == this || (changedView.id == ((parent as? View)?.id ?: 0))) {
            if (visibility != View.VISIBLE) {
                showKeyboardActions.onNext(false)
            }
        }
    }

    /**
     * UNSPECIFIED, or AT_MOST at or above the cap, becomes the cap; anything else keeps the given
     * size. For example, AT_MOST 2000 with a 1080 screen width gives 1080, AT_MOST 900 gives 900,
     * and EXACTLY 1200 stays 1200. Height works the same way, capped by chat_view_height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var desiredWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        val screenWidth = UIUtils.screenWidth(context)
        if (widthMode == MeasureSpec.UNSPECIFIED || (widthMode == MeasureSpec.AT_MOST && desiredWidth >= screenWidth)) {
            desiredWidth = screenWidth
        }
        var desiredHeight: Int = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        val screenHeight = context.resources.getDimension(R.dimen.chat_view_height).toInt()
        if (heightMode == MeasureSpec.UNSPECIFIED || (heightMode == MeasureSpec.AT_MOST && desiredHeight >= screenHeight)) {
            desiredHeight = screenHeight
        }
        // Children are measured against exact specs, so the layout fills exactly the chosen size.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    override fun showKeyboardEvents(): Observable<Boolean> = showKeyboardActions

    override fun showMessage(message: ChatMessageVM) {
        adapter.addMessage(message)
        // Auto-scrolls only while position 0 is the first visible item; if the user has scrolled
        // back through older messages, the list stays where it is.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            messagesRV.scrollToPosition(0)
        }
    }

    /**
     * Each call builds a new chain. Taps are throttled to one per 500 ms, and the input text is
     * read when the tap passes. Blank text is dropped. Then, on the main thread, the input is
     * cleared and a hide-keyboard request is emitted; these side effects run once per subscriber.
     */
    override fun sendMessageEvents(): Observable<String> = sendMessageActions
            .throttleFirst(SEND_MESSAGE_THROTTLE_DURATION, TimeUnit.MILLISECONDS)
            .map { inputMessageET.text.toString() }
            .filter { !it.isBlank() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                inputMessageET.setText("")
                showKeyboardActions.onNext(false)
            }

    override fun setUIChangesProvider(uiChangesProvider: UIChangesProviderInterface) {
        keyboardChangesProvider = uiChangesProvider
        // Disposes any earlier subscription before subscribing to the new provider.
        subscribeKeyboardChanges()
    }

    private fun subscribeKeyboardChanges() {
        keyboardDisposable?.dispose()
        // retry resubscribes to keyboard heights after an error. A height above 0 counts as
        // keyboard shown; 0 or less counts as hidden. With no provider set, the chain yields null
        // and the field stays null.
        keyboardDisposable = keyboardChangesProvider
                ?.keyboardHeightChanges()
                ?.retry()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ keyboardHeight ->
                    handleKeyboardVisible(keyboardHeight > 0)
                }, {
                    e -> logError(this, e)
                })
    }

    private fun handleKeyboardVisible(isKeyboardShown: Boolean) {
        animateInputAndMessageBtn(isKeyboardShown)
    }

    /**
     * Showing the keyboard fades the button out from 0 to 150 ms, fades the input in from 150 to
     * 300 ms, and moves the list up by the input height at once. Hiding reverses this: the input
     * fades out first, then the button fades in, and the list moves back after the 150 ms delay.
     * Visibility is changed only in the end actions, so a view still fading keeps its space until
     * the fade ends.
     */
    fun animateInputAndMessageBtn(isKeyboardShown: Boolean) {
        inputContainer.animate()
                .alpha(if (isKeyboardShown) 1f else 0f)
                .withEndAction {
                    inputContainer.visibility = if (isKeyboardShown) View.VISIBLE else View.GONE
                }
                .setDuration(INPUTS_FADE_DURATION)
                .setStartDelay(if (isKeyboardShown) INPUTS_FADE_DURATION else 0)
                .start()
        chatShowKeyboardBtn.animate()
                .alpha(if (isKeyboardShown) 0f else 1f)
                .withEndAction {
                    chatShowKeyboardBtn.visibility = if (isKeyboardShown) View.GONE else View.VISIBLE
                }
                .setDuration(INPUTS_FADE_DURATION)
                .setStartDelay(if (isKeyboardShown) 0 else INPUTS_FADE_DURATION)
                .start()
        messagesRV.animate()
                .translationY(if (isKeyboardShown) -resources.getDimension(R.dimen.input_chat_message_height) else 0f)
                .setDuration(INPUTS_FADE_DURATION)
                .setStartDelay(if (isKeyboardShown) 0 else INPUTS_FADE_DURATION)
                .start()
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        DialogFactory.getInfoDialog(context, title, message, context.getString(R.string.ok)).show()
    }

    /**
     * A throwable with no message produces a dialog with an empty string.
     */
    override fun showError(error: Throwable) {
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context)
    }

    /**
     * The interaction bar height dimension, converted to whole pixels.
     */
    override fun bottomMargin(): Int = context.resources.getDimension(R.dimen.interaction_bar_height).toInt()

    companion object {
        // All durations are in milliseconds.
        private const val INPUTS_FADE_DURATION: Long = 150
        private const val SEND_MESSAGE_THROTTLE_DURATION: Long = 500
        private const val SHOW_INPUT_THROTTLE_DURATION: Long = 500
    }
}
