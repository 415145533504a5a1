/*
 * A chat panel that shows messages in a list laid out bottom-up and turns taps on the send button,
 * or a done, search or Enter action on the input field, into a stream of non-blank message texts,
 * exposed through sendMessageEvents. The injected presenter is attached when the view joins a
 * window and detached when it leaves. Keyboard height changes from a UI changes provider drive an
 * animation that swaps the show-keyboard button for the input row and shifts the list up.
 * Measuring clamps the size to the screen width and a fixed chat height.
 */
package team.uptech.strimmerz.presentation.screens.games.chat

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.fabric.sdk.android.services.common.CommonUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.legacy_chat.view.*
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.screens.games.UIChangesProviderInterface
import team.uptech.strimmerz.presentation.screens.games.interaction.modules.InteractionViewInterface
import team.uptech.strimmerz.presentation.screens.games.model.ChatMessageVM
import team.uptech.strimmerz.presentation.widget.MoveGestureDetector
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError
import team.uptech.strimmerz.utils.textString

/**
 * Chat view used both as a chat screen component and as an interaction view that reports its own
 * bottom margin.
 */
class LegacyChatView : ConstraintLayout, ChatViewInterface, InteractionViewInterface {

    /**
     * Set only when the authorized component exists at construction; otherwise this lateinit stays
     * unset and onAttachedToWindow throws on first access.
     */
    @Inject
    protected lateinit var presenter: ChatPresenter

    /**
     * Property initializers run before any constructor body, so the adapter and layout manager
     * already exist when the constructors wire up the list.
     */
    private val adapter = LegacyChatMessagesAdapter(context)
    private val layoutManager = LinearLayoutManager(context)
    /**
     * Emits one Unit for every send tap or editor send action; the text itself is read later, in
     * sendMessageEvents, at the moment of emission.
     */
    internal val sendMessageActions: PublishSubject<Unit> = PublishSubject.create()
    private var keyboardChangesProvider: UIChangesProviderInterface? = null
    /**
     * Held so the keyboard subscription can be replaced or disposed; null means no active
     * subscription.
     */
    private var keyboardDisposable: Disposable? = null



    /**
     * All three constructors run the same setup: inject, inflate the layout into this view, style
     * it, configure the list and bind the input controls.
     */
    constructor(context: Context?) : super(context) {
        StrimmerzApplication.diContainer.authorizedComponent?.inject(this)


        View.inflate(context, R.layout.legacy_chat, this)

        setPadding(0, 0, 0, resources.getDimension(R.dimen.chat_bottom_padding).toInt())
        setBackgroundResource(R.drawable.chat_bg)


        // With reverse layout, adapter position 0 is drawn at the bottom, which is what
        // showMessage relies on when it checks position 0.
        layoutManager.reverseLayout = true

        messagesRV.adapter = adapter
        messagesRV.layoutManager = layoutManager
        messagesRV.setHasFixedSize(true)



        // throttleFirst passes the first tap and drops any further taps inside the throttle
        // window, so rapid taps open the keyboard only once.
        RxView.clicks(chatShowKeyboardBtn)
            .map(VoidToUnit)
            .throttleFirst(ChatViewInterface.SHOW_INPUT_THROTTLE_DURATION, TimeUnit.MILLISECONDS)
            .subscribe { requestShowKeyboard(true) }

        // The keyboard is hidden before the send signal is emitted, so hiding still happens when
        // sendMessageEvents later drops a blank text.
        RxView.clicks(sendBtn)
            .map(VoidToUnit)
            .subscribe({
                CommonUtils.hideKeyboard(context, inputMessageET)
                sendMessageActions.onNext(Unit) }
                , { showError(it) })


        // Returning true consumes the editor action; any other action returns false and keeps the
        // default handling.
        inputMessageET.setOnEditorActionListener { v, actionId, event ->
            when {
                // Enter is matched only on ACTION_DOWN so that one physical key press, which also
                // delivers an ACTION_UP, sends just once.
                actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
                -> {
                    CommonUtils.hideKeyboard(context, inputMessageET)
                    sendMessageActions.onNext(Unit); true
                }
                else -> false
            }
        }

        val detector = MoveGestureDetector(this.context.dip(2).toFloat())
        detector.listener = object : team.uptech.strimmerz.presentation.widget.MoveGestureDetector.MoveGestureListener {
            override fun onMoveEnded(xVel: Float, yVel: Float) {

            }

            override fun onMove(dX: Float, dY: Float) {
                messagesRV.scrollBy(dX.toInt(), -dY.toInt())
            }

            // A tap on the message list hides the keyboard.
            override fun onClick() {
                requestShowKeyboard(false)
            }
        }
        messagesRV.setOnTouchListener(detector)
    }


    /**
     * Constructor used when inflating from XML; the setup is identical to the single-argument
     * constructor.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        StrimmerzApplication.diContainer.authorizedComponent?.inject(this)

        View.inflate(context, R.layout.legacy_chat, this)

        setPadding(0, 0, 0, resources.getDimension(R.dimen.chat_bottom_padding).toInt())
        setBackgroundResource(R.drawable.chat_bg)


        layoutManager.reverseLayout = true

        messagesRV.adapter = adapter
        messagesRV.layoutManager = layoutManager
        messagesRV.setHasFixedSize(true)



        RxView.clicks(chatShowKeyboardBtn)
            .map(VoidToUnit)
            .throttleFirst(ChatViewInterface.SHOW_INPUT_THROTTLE_DURATION, TimeUnit.MILLISECONDS)
            .subscribe { requestShowKeyboard(true) }

        RxView.clicks(sendBtn)
            .map(VoidToUnit)
            .subscribe({
                CommonUtils.hideKeyboard(context, inputMessageET)
                sendMessageActions.onNext(Unit) }
                , { showError(it) })


        inputMessageET.setOnEditorActionListener { v, actionId, event ->
            when {
                actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
                -> {
                    CommonUtils.hideKeyboard(context, inputMessageET)
                    sendMessageActions.onNext(Unit); true
                }
                else -> false
            }
        }

        val detector = MoveGestureDetector(this.context.dip(2).toFloat())
        detector.listener = object : team.uptech.strimmerz.presentation.widget.MoveGestureDetector.MoveGestureListener {
            override fun onMoveEnded(xVel: Float, yVel: Float) {

            }

            override fun onMove(dX: Float, dY: Float) {
                messagesRV.scrollBy(dX.toInt(), -dY.toInt())
            }

            override fun onClick() {
                requestShowKeyboard(false)
            }
        }
        messagesRV.setOnTouchListener(detector)
    }

    /**
     * Constructor with a default style; the setup is identical to the other two.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        StrimmerzApplication.diContainer.authorizedComponent?.inject(this)

        View.inflate(context, R.layout.legacy_chat, this)

        setPadding(0, 0, 0, resources.getDimension(R.dimen.chat_bottom_padding).toInt())
        setBackgroundResource(R.drawable.chat_bg)


        layoutManager.reverseLayout = true

        messagesRV.adapter = adapter
        messagesRV.layoutManager = layoutManager
        messagesRV.setHasFixedSize(true)



        RxView.clicks(chatShowKeyboardBtn)
            .map(VoidToUnit)
            .throttleFirst(ChatViewInterface.SHOW_INPUT_THROTTLE_DURATION, TimeUnit.MILLISECONDS)
            .subscribe { requestShowKeyboard(true) }

        RxView.clicks(sendBtn)
            .map(VoidToUnit)
            .subscribe({
                CommonUtils.hideKeyboard(context, inputMessageET)
                sendMessageActions.onNext(Unit) }
                , { showError(it) })


        inputMessageET.setOnEditorActionListener { v, actionId, event ->
            when {
                actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
                -> {
                    CommonUtils.hideKeyboard(context, inputMessageET)
                    sendMessageActions.onNext(Unit); true
                }
                else -> false
            }
        }

        val detector = MoveGestureDetector(this.context.dip(2).toFloat())
        detector.listener = object : team.uptech.strimmerz.presentation.widget.MoveGestureDetector.MoveGestureListener {
            override fun onMoveEnded(xVel: Float, yVel: Float) {

            }

            override fun onMove(dX: Float, dY: Float) {
                messagesRV.scrollBy(dX.toInt(), -dY.toInt())
            }

            override fun onClick() {
                requestShowKeyboard(false)
            }
        }
        messagesRV.setOnTouchListener(detector)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
        // The subscription may already exist if setUIChangesProvider ran before attach; after a
        // detach it was cleared, so re-attaching resubscribes to the same provider.
        if (keyboardDisposable == null) subscribeKeyboardChanges()
    }

    /**
     * Detaches the presenter and drops the keyboard subscription before the superclass call; the
     * null reset lets the next attach subscribe again.
     */
    override fun onDetachedFromWindow() {
        presenter.detachView()
        keyboardDisposable?.dispose()
        keyboardDisposable = null
        super.onDetachedFromWindow()
    }

    /**
     * Width and height are each resolved the same way: an UNSPECIFIED spec, or an AT_MOST limit at
     * or above the cap, is replaced by the cap, while EXACTLY and smaller AT_MOST sizes are kept.
     * Example: AT_MOST 2000 with a 1080 screen gives 1080; AT_MOST 800 stays 800.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val scrWidth = UIUtils.screenWidth(context)
        if (widthMode == MeasureSpec.UNSPECIFIED
                || widthMode == MeasureSpec.AT_MOST && widthSize >= scrWidth) {
            widthSize = scrWidth
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val chatViewHeight = context.resources.getDimension(R.dimen.chat_view_height).toInt()
        if (heightMode == MeasureSpec.UNSPECIFIED
                || heightMode == MeasureSpec.AT_MOST && heightSize >= chatViewHeight) {
            heightSize = chatViewHeight
        }
        // Children are measured against the resolved size as an EXACTLY spec, so the layout fills
        // exactly the chosen box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY))
        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * New messages scroll into view only when the user is already at position 0; someone reading
     * older messages is not pulled back.
     */
    override fun showMessage(message: ChatMessageVM) {
        adapter.addMessage(message)
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            messagesRV.scrollToPosition(0)
        }
    }

    /**
     * Each send signal passes through a throttle, then the current field text is read, blank texts
     * are dropped, and on the main thread the field is cleared and the keyboard hidden. Example:
     * two taps inside the throttle window send once; a text of only spaces is dropped and left in
     * the field.
     */
    override fun sendMessageEvents(): Observable<String>
        = sendMessageActions.throttleFirst(ChatViewInterface.SEND_MESSAGE_THROTTLE_DURATION, TimeUnit.MILLISECONDS)
            .map { inputMessageET.textString() }
            .filter { !it.isBlank() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                inputMessageET.setText("")
                requestShowKeyboard(false)
            }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        val okText = context.getString(R.string.ok)
        DialogFactory.getInfoDialog(context, title, message, okText).show()
    }

    /**
     * A throwable without a message is shown as an empty-text dialog.
     */
    override fun showError(error: Throwable) {
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context)
    }

    override fun renderExistingMessages(messages: List<ChatMessageVM>) {

    }


    /**
     * On show, the button fades out and the list moves up at once, and the input fades in after
     * 150ms. On hide, the order is reversed. A view becomes visible when its fade-in starts and
     * GONE only when its fade-out ends, so GONE does not cut it short.
     */
    fun animateInputAndMessageBtn(isKeyboardShown: Boolean) {
        inputContainer.animate()
                .alpha(if (isKeyboardShown) 1f else 0f)
                .withStartAction { if (isKeyboardShown) inputContainer.visibility = View.VISIBLE }
                .withEndAction { inputContainer.visibility = if (isKeyboardShown) View.VISIBLE else View.GONE }
                .setDuration(ChatViewInterface.CHAT_ANIMATION_DURATION)
                .setStartDelay(if (isKeyboardShown) ChatViewInterface.CHAT_ANIMATION_DURATION else 0)
                .start()

        chatShowKeyboardBtn.animate()
                .alpha(if (isKeyboardShown) 0f else 1f)
                .withStartAction { if (!isKeyboardShown) chatShowKeyboardBtn.visibility = View.VISIBLE }
                .withEndAction { chatShowKeyboardBtn.visibility = if (isKeyboardShown) View.GONE else View.VISIBLE }
                .setDuration(ChatViewInterface.CHAT_ANIMATION_DURATION)
                .setStartDelay(if (isKeyboardShown) 0 else ChatViewInterface.CHAT_ANIMATION_DURATION)
                .start()

        // The list moves up by the input row height so its bottom sits above the input; on hide it
        // returns to zero together with the button, after the input has faded out.
        messagesRV
                .animate()
                .translationY(if (isKeyboardShown) -resources.getDimension(R.dimen.input_chat_message_height) else 0f)
                .setDuration(ChatViewInterface.CHAT_ANIMATION_DURATION)
                .setStartDelay(if (isKeyboardShown) 0 else ChatViewInterface.CHAT_ANIMATION_DURATION)
                .start()
    }

    /**
     * toggleSoftInput flips the current keyboard state rather than forcing it open, and focus is
     * requested afterwards so typed text lands in the input field. Hiding uses this view's window
     * token.
     */
    internal fun requestShowKeyboard(shouldShow: Boolean) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (shouldShow) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            inputMessageET.requestFocus()
        } else {
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }



    /**
     * Replaces any earlier provider and resubscribes at once, even before the view is attached.
     */
    override fun setUIChangesProvider(uiChangesProvider: UIChangesProviderInterface) {
        keyboardChangesProvider = uiChangesProvider
        subscribeKeyboardChanges()
    }

    /**
     * The old subscription is disposed first so two keyboard streams never drive the animation
     * together; with no provider set, the disposable ends up null. retry resubscribes after any
     * upstream error, so the view keeps following keyboard changes.
     */
    private fun subscribeKeyboardChanges() {
        keyboardDisposable?.dispose()
        keyboardDisposable = keyboardChangesProvider?.keyboardHeightChanges()
            ?.retry()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                // Any positive height counts as shown; a height of 0 counts as hidden. Example: 0
                // animates the button back in, 640 shows the input row.
                handleKeyboardVisible(it > 0)
            }, {
                logError(it)
            })
    }

    private fun handleKeyboardVisible(visible: Boolean) {
        animateInputAndMessageBtn(visible)
    }

    /**
     * The interaction bar height in pixels, truncated toward zero.
     */
    override fun bottomMargin(): Int {
        return resources.getDimension(R.dimen.interaction_bar_height).toInt()
    }
}
