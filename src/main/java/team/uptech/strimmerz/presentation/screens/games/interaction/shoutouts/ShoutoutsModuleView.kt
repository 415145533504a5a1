/*
 * A ConstraintLayout where a viewer drafts a shoutout, picks a price tier and presses an action
 * button. Clicks, text edits, visibility changes and tier choices go out as Rx streams to an
 * injected presenter, which is attached when the view joins a window and detached when it leaves.
 * The presenter sends back ShoutoutModuleProps through render, which recolors the draft area by
 * the selected tier and updates the preview, the counter and the button. The host drives keyboard
 * layout through handleKeyboardHeight and bottomMarginForKeyboardMode. The username and
 * keyboardIsVisible fields are shared by the text watchers, the focus listener and the keyboard
 * handling.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.view.longClicks
import io.fabric.sdk.android.services.common.CommonUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.shoutouts_module_view_layout.view.*
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.screens.games.UIChangesProviderInterface
import team.uptech.strimmerz.presentation.screens.games.interaction.BottomMarginMode
import team.uptech.strimmerz.presentation.screens.games.interaction.ViewWithCustomKeyboardAnimation
import team.uptech.strimmerz.presentation.screens.games.interaction.modules.InteractionViewInterface
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutOutModuleView
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutoutModuleProps
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutTier
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.ImageUtils
import team.uptech.strimmerz.utils.TextWatcherAdapter
import team.uptech.strimmerz.utils.UIUtils

class ShoutoutsModuleView : ConstraintLayout, ShoutOutModuleView, InteractionViewInterface, ViewWithCustomKeyboardAnimation {

    /**
     * Set by the inject call in init, and must be set before onAttachedToWindow uses it.
     */
    @Inject protected lateinit var presenter: ShoutoutModulePresenter

    /**
     * PublishSubjects replay nothing, so events sent before the presenter subscribes are lost.
     */
    private val shoutoutActionButtonClicks = PublishSubject.create<Unit>()
    private val shoutoutTextChanges = PublishSubject.create<String>()
    private val moduleVisibilityChanges = PublishSubject.create<Boolean>()
    private val shoutoutHint = "Hit the Start button below to draft your Shoutout! Messages are moderated."
    /**
     * Used only in bottomMarginForKeyboardMode as the height to keep above the keyboard.
     */
    private val visibleKeyboardHeight = context.dip(70)
    /**
     * Written by handleKeyboardVisible and read by the focus listener, so the preview stays shown
     * when focus leaves while the keyboard is up.
     */
    private var keyboardIsVisible = false
    /**
     * Fixed height given to this view in onMeasure, also subtracted in
     * bottomMarginForKeyboardMode.
     */
    private val hiddenKeyboardHeight = context.dip(150)
    /**
     * Stays empty until the first render, and renderModuleUI only sets it while it is still empty.
     */
    private var username: String = ""

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttrs: Int) : super(context, attrs, defStyleAttrs)

    init {
        // Must run before any synthetic view reference below, since those views exist only after
        // inflation.
        View.inflate(context, R.layout.shoutouts_module_view_layout, this)
        setBackgroundResource(R.drawable.chat_bg)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        val actionButtonClickEvents = actionButton.clicks()
        actionButtonClickEvents.subscribe(shoutoutActionButtonClicks)
        // Caps the typed length at SHOUTOUT_MAX_SYMBOLS characters.
        shoutoutET.filters = arrayOf(InputFilter.LengthFilter(SHOUTOUT_MAX_SYMBOLS))
        shoutoutET.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty string so subscribers never get null.
                shoutoutTextChanges.onNext(s?.toString() ?: "")
            }
        })
        val shoutoutEditTextClicks = shoutoutET.clicks()
        // Each tap or long press moves the caret to the end of the text.
        shoutoutEditTextClicks.subscribe { shoutoutET.setSelection(shoutoutET.text.length) }
        val shoutoutEditTextLongClicks = shoutoutET.longClicks()
        shoutoutEditTextLongClicks.subscribe { shoutoutET.setSelection(shoutoutET.text.length) }
        shoutoutET.setOnEditorActionListener { _, actionId, event ->
            val handled =
                    if (event != null) {
                        // With a key event, an Enter key-down also counts; without one, only the
                        // listed IME actions do.
                        actionId == IME_ACTION_NEXT || actionId == IME_ACTION_DONE || actionId == IME_ACTION_SEARCH || (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
                    } else {
                        actionId == IME_ACTION_NEXT || actionId == IME_ACTION_DONE || actionId == IME_ACTION_SEARCH
                    }
            if (handled) {
                // Handled actions hide the keyboard and return true so the event is consumed.
                CommonUtils.hideKeyboard(context, shoutoutET)
                true
            } else {
                false
            }
        }
        shoutoutET.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(view: View?, focused: Boolean) {
                // Keeps the preview visible while the keyboard is shown, even if the edit text has
                // lost focus.
                handleETFocusChange(focused || keyboardIsVisible)
            }
        }
        shoutoutET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The preview mirrors each edit, formatted with the stored username.
                shoutoutTV.text = context.getString(R.string.shoutouts_module_username_with_text_pattern, username, s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        isFocusable = true
    }

    private fun setUsername(value: String) {
        username = value
        shoutoutTV.text = context.getString(R.string.shoutouts_module_username_with_text_pattern, username, "")
    }

    /**
     * Draws the module first, then styles the action button.
     */
    override fun render(props: ShoutoutModuleProps) {
        renderModuleUI(props)
        renderActionButtonState(props.actionButton)
    }

    override fun moduleVisibilityChanges(): Observable<Boolean> {
        return moduleVisibilityChanges
    }

    override fun shoutoutTextChanges(): Observable<String> {
        return shoutoutTextChanges
    }

    override fun actionButtonClicks(): Observable<Unit> {
        return shoutoutActionButtonClicks
    }

    override fun tierSelectedEvents(): Observable<ShoutoutTier> {
        return pricePickerView.tierSelectedEvents()
    }

    override fun setVisibility(visibility: Int) {
        // Emits on every call before the real change, including repeated calls with the same
        // value.
        moduleVisibilityChanges.onNext(visibility == View.VISIBLE)
        super.setVisibility(visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        DialogFactory.getInfoDialog(context, title, message, context.getString(R.string.ok)).show()
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context)
    }

    override fun showError(error: Throwable) {
        // A Throwable with no message shows an empty string.
        showError(error.message ?: "")
    }

    private fun renderModuleUI(props: ShoutoutModuleProps) {
        // The username is taken only once, so later props cannot change the name used by the text
        // watcher.
        if (username.length == 0) {
            setUsername(props.username)
        }
        if (props.renderUserImages) {
            val avatarUrl = props.userAvatar ?: ""
            ImageUtils.loadUserAvatar(avatarUrl, avatarIV, circleCrop = true)
            if (props.userFrame != null) {
                Glide.with(this).load(props.userFrame).into(frameIV)
            }
        }
        if (props.renderShoutoutText) {
            // setText fires both text watchers, so shoutoutTextChanges emits this text and the
            // preview is rebuilt with the stored username.
            shoutoutET.setText(props.shoutoutText)
            // With empty text this swaps back to the hint; with text the current visibility is
            // kept.
            handleETFocusChange(false)
            // Overwrites the watcher's preview with the name from props.
            shoutoutTV.text = context.getString(R.string.shoutouts_module_username_with_text_pattern, props.username, props.shoutoutText)
        }
        // The hint is rebuilt on every render, whatever the focus state.
        hintTV.text = context.getString(R.string.shoutouts_module_username_with_text_pattern, props.username, shoutoutHint)
        // Color.parseColor throws IllegalArgumentException if the tier's color string cannot be
        // parsed.
        val fontColor = Color.parseColor(props.priceLadder.selectedTier.fontColor)
        hintTV.setTextColor(fontColor)
        symbolsCounterTV.setTextColor(fontColor)
        shoutoutTV.setTextColor(fontColor)
        // mutate() gives this view its own drawable state, so recoloring does not change other
        // users of the same background resource.
        val tierColor = Color.parseColor(props.priceLadder.selectedTier.color)
        (shoutOutDraftBackground.background.mutate() as GradientDrawable).setColor(tierColor)
        carbonBackdropShadow.setOutlineSpotShadowColor(tierColor)
        if (Build.VERSION.SDK_INT > 22) {
            carbonBackdropShadow.setOutlineAmbientShadowColor(tierColor)
            carbonBackdropShadow.elevationShadowColor = ColorStateList.valueOf(tierColor)
        }
        // The picker is re-rendered on every call with the full tier list and the queue status for
        // the selected tier.
        pricePickerView.render(ShoutoutPricePickerView.PricePickerProps(tiers = props.priceLadder.tiers,
                                                                        selectedTier = props.priceLadder.selectedTier,
                                                                        queueStatus = props.shoutoutsQueueStatus.queueStatusForSelectedTier))
        val symbolsCounter = props.symbolsCounter
        symbolsCounterTV.text = context.getString(R.string.shoutouts_module_symbols_counter_pattern, symbolsCounter.currentValue,
                                                  symbolsCounter.maxSymbols)
        // The counter is hidden while no characters are counted.
        symbolsCounterTV.visibility = if (symbolsCounter.currentValue > 0) View.VISIBLE else View.GONE

        // The foreground layer changes only when props ask for it; otherwise it keeps its current
        // animation and visibility.
        if (props.renderFgLayer) {
            val animationUrl = props.priceLadder.selectedTier.fgLayer
            if (animationUrl != null) {
                fgLayerView.visibility = View.VISIBLE
                fgLayerView.setAnimationFromUrl(animationUrl)
                fgLayerView.playAnimation()
            } else {
                fgLayerView.visibility = View.GONE
            }
        }
    }

    private fun renderActionButtonState(action: ShoutoutModuleProps.ShoutoutActionButton) {
        // Mutated for the same reason as the draft background, so the color change stays local to
        // this button.
        val background = actionButton.background.mutate() as GradientDrawable
        background.setColor(Color.parseColor(action.color))
        actionButton.text = action.label
        actionButton.setTextColor(Color.parseColor(action.fontColor))
        actionButton.isEnabled = action.isEnabled
    }

    override fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Toggles the soft input and then focuses the edit text, whose focus listener switches the
        // hint to the preview.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        shoutoutET.requestFocus()
    }

    override fun setUIChangesProvider(uiChangesProvider: UIChangesProviderInterface) {
        // NOOP
    }

    // Always measured at full screen width and the fixed collapsed height
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's measure specs are ignored: width is always the screen width and height
        // always hiddenKeyboardHeight.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(UIUtils.screenWidth(context), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(hiddenKeyboardHeight, View.MeasureSpec.EXACTLY))
    }

    override fun handleKeyboardHeight(newKeyboardHeight: Int): Completable {
        // Any positive height counts as the keyboard being shown; zero or negative counts as
        // hidden.
        return handleKeyboardVisible(newKeyboardHeight > 0)
    }

    private fun handleKeyboardVisible(visible: Boolean): Completable {
        keyboardIsVisible = visible
        return if (visible) {
            handleETFocusChange(true)
            pricePickerView.animate().alpha(0f).start()
            actionButton.animate().alpha(0f).start()
            // When the keyboard opens, the returned Completable finishes 100 ms later while the
            // picker and button fade out; on close it completes at once.
            Completable.complete().delay(100, TimeUnit.MILLISECONDS)
        } else {
            handleETFocusChange(false)
            pricePickerView.animate().alpha(1f).start()
            actionButton.animate().alpha(1f).start()
            Completable.complete()
        }
    }

    override fun bottomMargin(): Int {
        // Bottom margin used outside keyboard mode, taken from the interaction bar height.
        return context.resources.getDimension(R.dimen.interaction_bar_height).toInt()
    }

    override fun bottomMarginForKeyboardMode(keyboardHeight: Int): BottomMarginMode {
        val layoutParams = layoutParams as? MarginLayoutParams
        return if (keyboardHeight > 0) {
            // For example, with visibleKeyboardHeight 70, keyboard 600, hiddenKeyboardHeight 150
            // and a bottom margin of 56 (all in px), the result is 70 + 600 - (150 + 56) = 464. A
            // missing MarginLayoutParams counts as a margin of 0.
            BottomMarginMode.Custom(visibleKeyboardHeight + keyboardHeight - (hiddenKeyboardHeight + (layoutParams?.bottomMargin ?: 0)))
        } else {
            BottomMarginMode.Custom(0)
        }
    }

    private fun handleETFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            shoutoutTV.visibility = View.VISIBLE
            hintTV.visibility = View.GONE
        } else {
            // Losing focus with text present changes nothing, so the typed preview stays visible.
            if (shoutoutET.text.length <= 0) {
                shoutoutTV.visibility = View.GONE
                hintTV.visibility = View.VISIBLE
            }
        }
    }
}
