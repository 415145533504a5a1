/*
 * A chat overlay: it lists messages in a RecyclerView with reversed layout, lets the user open a
 * text field and emits the typed text to the presenter. Taps on the send button and keyboard
 * editor actions push an empty event into sendMessageActions. sendMessageEvents then turns each
 * event into the field's current text, clears the field and hides the keyboard. setup must run
 * before any message is shown, because it creates the adapter. handleKeyboardHeight switches
 * between the input row and the open-keyboard button, and turns drag-to-scroll on the list on or
 * off.
 */
package team.uptech.strimmerz.presentation.templates.chat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.clicks
import io.fabric.sdk.android.services.common.CommonUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.chat_template.view.*
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.home.model.SectionsRowListItem
import team.uptech.strimmerz.presentation.screens.games.chat.ChatPresenter
import team.uptech.strimmerz.presentation.screens.games.chat.ChatViewInterface
import team.uptech.strimmerz.presentation.screens.games.model.ChatMessageVM
import team.uptech.strimmerz.presentation.templates.TemplateViewThatHandlesKeyboard
import team.uptech.strimmerz.presentation.widget.MoveGestureDetector
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.loadAny
import team.uptech.strimmerz.utils.textString

class ChatView : ConstraintLayout, ChatViewInterface, TemplateViewThatHandlesKeyboard {

    /**
     * Styling for the view. DEFAULT gives a half-transparent black background and size-12 white
     * text. Its null icons make setup use the bundled drawables.
     */
    data class ChatProps(
        val background: SectionsRowListItem.TemplateBackground,
        val textStyle: SectionsRowListItem.TextStyle,
        val openKeyboardIcon: String?,
        val submitIcon: String?
    ) {
        companion object {
            val DEFAULT = ChatProps(SectionsRowListItem.TemplateBackground(null, "#80000000", 1f), SectionsRowListItem.TextStyle(12, "#ffffff"), null, null)
        }
    }

    /**
     * Assigned only in setup. Calling showMessage or renderExistingMessages before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ChatAdapter

    /**
     * Injected in init only when authorizedComponent is non-null. If it is null, attach and detach
     * throw because this lateinit is never set.
     */
    @Inject
    protected lateinit var presenter: ChatPresenter

    private val layoutManager: LinearLayoutManager = LinearLayoutManager(context)

    /**
     * Each event carries no text. The text is read later in sendMessageEvents, so a send uses
     * whatever the field holds when the event passes the throttle.
     */
    internal val sendMessageActions: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Set as the list's touch listener only while the keyboard is shown. Its move callbacks scroll
     * the list, and its click callback hides the keyboard.
     */
    private val hideKeyboardDetector: MoveGestureDetector = MoveGestureDetector(dip(2).toFloat())

    init {
        StrimmerzApplication.diContainer.authorizedComponent?.inject(this)
        // Must run before the synthetic view properties such as messagesRV are used below.
        inflate(context, R.layout.chat_template, this)
        setPadding(0, 0, 0, resources.getDimension(R.dimen.chat_bottom_padding).toInt())

        // With reversed layout, adapter position 0 is drawn at the bottom of the list. showMessage
        // relies on this when it checks position 0.
        layoutManager.reverseLayout = true
        messagesRV.layoutManager = layoutManager
        messagesRV.setHasFixedSize(true)

        val observable = chatShowKeyboardBtn.clicks()
        // Taps that come within SHOW_INPUT_THROTTLE_DURATION ms of an accepted tap are dropped, so
        // the animation and keyboard request are not started twice.
        observable.throttleFirst(ChatViewInterface.SHOW_INPUT_THROTTLE_DURATION, TimeUnit.MILLISECONDS).subscribe {
            animateInputAndMessageBtn(true)
            requestShowKeyboard(true)
        }

        sendBtn.clicks().subscribe({
            CommonUtils.hideKeyboard(context, inputMessageET)
            sendMessageActions.onNext(Unit)
        }, { e -> showError(e) })

        inputMessageET.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // With a key event, it sends on SEARCH, DONE, or an Enter key-down (&& binds
                // tighter than ||). Without an event, only SEARCH or DONE send. Enter key-up
                // returns false, so the listener does not consume it.
                val shouldSend = event?.let { actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN } ?: (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE)
                if (shouldSend) {
                    CommonUtils.hideKeyboard(context, inputMessageET)
                    sendMessageActions.onNext(Unit)
                }
                return shouldSend

            }
        })

        hideKeyboardDetector.listener = object : MoveGestureDetector.MoveGestureListener {
            override fun onMove(dx: Float, dy: Float) {
                val dxInt = dx.toInt()
                val dyInt = dy.toInt()
                // The vertical delta is negated before scrolling, while the horizontal delta is
                // passed as given.
                messagesRV.scrollBy(dxInt, -dyInt)
            }

            override fun onMoveEnded(xVelocity: Float, yVelocity: Float) {
            }

            // A tap on the message list, rather than a drag, closes the keyboard.
            override fun onClick() {
                requestShowKeyboard(false)
            }

        }
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Replaces the adapter on every call, so messages shown before a repeated setup are no longer
     * bound to the list.
     */
    fun setup(props: ChatProps) {
        val keyboardIcon = props.openKeyboardIcon
        // A failed load shows chat_btn through error(). If the loadAny chain yields null, the same
        // drawable is set directly.
        if (keyboardIcon != null) {
            (Glide.with(chatShowKeyboardBtn).loadAny(keyboardIcon).error(R.drawable.chat_btn).into(chatShowKeyboardBtn)) ?: chatShowKeyboardBtn.setImageResource(R.drawable.chat_btn)
        } else {
            chatShowKeyboardBtn.setImageResource(R.drawable.chat_btn)
        }

        val submitIcon = props.submitIcon
        // Same pattern as the keyboard icon, with chat_send_msg as the fallback.
        if (submitIcon != null) {
            (Glide.with(sendBtn).loadAny(submitIcon).error(R.drawable.chat_send_msg).into(sendBtn)) ?: sendBtn.setImageResource(R.drawable.chat_send_msg)
        } else {
            sendBtn.setImageResource(R.drawable.chat_send_msg)
        }

        adapter = ChatAdapter(context, textStyle = props.textStyle)
        messagesRV.adapter = adapter

        // Alpha applies to the whole chatBg view, so it covers both an image and a plain color.
        chatBg.alpha = props.background.alpha
        val bg = props.background.asset

        if (bg != null) {
            chatBg.setBackground(null)

            // A non-null result returns early, leaving out the color fallback below. The
            // background was cleared first so an earlier color does not show behind the image.
            // If the image fails to load, the plain background color is shown in its place.
            if (Glide.with(chatBg).loadAny(bg).error(props.background.color?.let { ColorDrawable(Color.parseColor(it)) }).into(chatBg) != null) {
                return
            }
        }
        // No asset: fall back to the plain background color
        chatBg.setImageResource(0)
        // Reached both when there is no asset and when the Glide chain for the asset yields null.
        // Clearing the image resource first keeps an earlier image from covering the color.
        chatBg.setBackgroundColor(Color.parseColor(props.background.color))
    }

    override fun showMessage(message: ChatMessageVM) {
        adapter.addMessage(message)
        // Auto-scrolls only when the bottom item is visible. If the user has scrolled up so that
        // position 5 is the first visible item, the list stays where it is.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            messagesRV.scrollToPosition(0)
        }
    }

    /**
     * Pair with detach so the presenter holds this view only between the two calls.
     */
    fun attach() {
        presenter.attachView(this)
    }

    fun detach() {
        presenter.detachView()
    }

    override fun showMessage(message: String) {

    }

    override fun showMessageWithTitle(title: String, message: String) {

    }

    override fun showError(errorMessage: String) {

    }

    override fun showError(error: Throwable) {

    }

    /**
     * Example with a 1080 px screen: AT_MOST 1200 gives 1080, AT_MOST 800 gives 800, EXACTLY 1200
     * gives 1200, and UNSPECIFIED gives 1080. Height is always taken as the exact size from its
     * spec, whatever its mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = View.MeasureSpec.getMode(widthMeasureSpec)
        val fixedWidth = MeasureSpec.getSize(widthMeasureSpec)

        val minDisplayMetrics = UIUtils.screenWidth(context)
        // If the width is unspecified, or limited to at least the screen width,
        // use the screen width
        val width: Int = if (mode == View.MeasureSpec.UNSPECIFIED || (mode == View.MeasureSpec.AT_MOST && fixedWidth >= minDisplayMetrics)) {
            minDisplayMetrics
        } else {
            fixedWidth
        }
        val height = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        // Overrides whatever size the ConstraintLayout measurement produced with the width and
        // height chosen above.
        setMeasuredDimension(width, height)
    }

    /**
     * Showing toggles the soft input and then focuses the field. Hiding uses this view's window
     * token.
     */
    internal fun requestShowKeyboard(shouldShow: Boolean) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (shouldShow) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            inputMessageET.requestFocus()
        } else {
            imm.hideSoftInputFromWindow(this.windowToken, 0)
        }
    }

    /**
     * Cross-fades the input row and the open-keyboard button over one CHAT_ANIMATION_DURATION (D)
     * each. On show, the button fades out from 0 to D and the input fades in from D to 2D. On
     * hide, the order is reversed. Both end actions set the same final visibilities.
     */
    fun animateInputAndMessageBtn(isKeyboardShown: Boolean) {
        inputContainer.animate().alpha(if (isKeyboardShown) 1f else 0f)
                .withEndAction {
                    inputContainer.visibility = if (isKeyboardShown) View.VISIBLE else View.GONE
                    chatShowKeyboardBtn.visibility = if (isKeyboardShown) View.GONE else View.VISIBLE
                }
                .setDuration(ChatViewInterface.CHAT_ANIMATION_DURATION)
                .setStartDelay(if (isKeyboardShown) ChatViewInterface.CHAT_ANIMATION_DURATION else 0)
                .start()
        chatShowKeyboardBtn.animate().alpha(if (isKeyboardShown) 0f else 1f)
                .withEndAction {
                    inputContainer.visibility = if (isKeyboardShown) View.VISIBLE else View.GONE
                    chatShowKeyboardBtn.visibility = if (isKeyboardShown) View.GONE else View.VISIBLE
                }
                .setDuration(ChatViewInterface.CHAT_ANIMATION_DURATION)
                .setStartDelay(if (isKeyboardShown) 0 else ChatViewInterface.CHAT_ANIMATION_DURATION)
                .start()
    }

    /**
     * The text is read in map, which runs before observeOn, so it is read on the thread that
     * emitted the event. Blank text such as "  " is dropped, leaving the field and keyboard
     * untouched. The clear and hide in doOnNext run once per subscriber.
     */
    override fun sendMessageEvents(): Observable<String> = sendMessageActions
            .throttleFirst(ChatViewInterface.SEND_MESSAGE_THROTTLE_DURATION, TimeUnit.MILLISECONDS)
            .map { inputMessageET.textString() }
            .filter { !it.isBlank() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                inputMessageET.setText("")
                requestShowKeyboard(false)
            }


    override fun handleKeyboardHeight(newHeight: Int): Completable {
        // Any positive height counts as shown. The returned Completable finishes at once, without
        // waiting for the animation.
        val isKeyboardShown = newHeight > 0
        animateInputAndMessageBtn(isKeyboardShown)
        if (isKeyboardShown) {
            messagesRV.setOnTouchListener(this.hideKeyboardDetector)
        } else {
            messagesRV.setOnTouchListener(null)
        }
        return Completable.complete()
    }

    /**
     * Hands the full list to the adapter. Like showMessage, it requires setup to have run first.
     */
    override fun renderExistingMessages(messages: List<ChatMessageVM>) {
        adapter.showMessages(messages)
    }

}
