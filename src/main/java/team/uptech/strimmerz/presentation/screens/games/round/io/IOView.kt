/*
 * Shows one round of a colour game as a full-screen custom view: a colour-picker question, a
 * spinning wheel that reveals the result, and a stay-in or cash-out question with a countdown
 * timer. A presenter is attached in show and detached in hide, and calls the overridden view
 * methods to switch between those three states. Each state method hides the other state's widgets,
 * so the state shown is the one from the last call. Colour choices go out through a
 * PublishSubject, and button taps and wheel rotation go out as Rx streams. onMeasure and onLayout
 * size and place every child by hand from the screen size, not from the specs the parent passes
 * in.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.Date

import javax.inject.Inject

import kotlin.math.max

import kotlinx.android.synthetic.main.io_view.view.*

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.game.flow.io.ChoiceReplacement
import team.uptech.strimmerz.domain.game.flow.model.Round
import team.uptech.strimmerz.domain.game.flow.model.WheelElement
import team.uptech.strimmerz.presentation.screens.games.round.RoundView
import team.uptech.strimmerz.presentation.screens.games.round.io.IOViewInterface.InOrOutAnswer
import team.uptech.strimmerz.presentation.screens.games.round.io.IOViewInterface.WheelSpinningEvent
import team.uptech.strimmerz.presentation.screens.games.round.io.color_picker.ColorOptionView
import team.uptech.strimmerz.presentation.screens.games.round.io.color_picker.ColorPickerLayoutManager
import team.uptech.strimmerz.presentation.screens.games.round.io.color_picker.ColorsRecyclerAdapter
import team.uptech.strimmerz.presentation.widget.RoundedCornersFrameLayout
import team.uptech.strimmerz.utils.LinearSnapHelper
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.loadAny

class IOView : RoundView, IOViewInterface {

    /**
     * Set by the inject call in init; if inGameComponent is null there, this stays uninitialized
     * and show throws UninitializedPropertyAccessException.
     */
    @Inject protected lateinit var presenter: IOPresenter

    private val screenHeight = UIUtils.screenHeight(context)
    private val screenWidth = UIUtils.screenWidth(context)

    private lateinit var hostView: View

    /**
     * Last RecyclerView scroll state reported by the picker's scroll listener, one of the
     * SCROLL_STATE_* constants.
     */
    var colorScrollingState: Int = 0
    private var selectedColor: String? = null
    /**
     * Emits each selected colour string; it has no replay, so a subscriber gets only colours
     * chosen after it subscribes.
     */
    private val colorPickAnswersSubject = PublishSubject.create<String>()
    /**
     * Tapping an option selects it only when it differs from the current colour, so a repeated tap
     * emits nothing.
     */
    private val colorsAdapter = ColorsRecyclerAdapter(context) { _, color ->
        if (color != selectedColor) {
            setSelectedColor(color)
        }
    }
    private val snapHelper = LinearSnapHelper()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    init {
        // Inflation has to come first, because every synthetic view reference below is resolved
        // from the inflated layout.
        View.inflate(context, R.layout.io_view, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.io_bg_color))

        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        snapHelper.attachToRecyclerView(colorPickerView)
        colorPickerView.adapter = colorsAdapter
        // The layout manager gets the horizontal centre and a vertical range of plus or minus the
        // big-circle radius, the same radius onMeasure uses to size the wheel.
        colorPickerView.layoutManager =
                ColorPickerLayoutManager(screenWidth / 2,
                        (-screenHeight * IOConst.BIG_CIRCLE_RADIUS_PERCENTAGE).toInt(), (screenHeight * IOConst.BIG_CIRCLE_RADIUS_PERCENTAGE).toInt(), snapHelper, context)
        colorPickerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                colorScrollingState = newState
                // Once scrolling settles, the snapped child becomes the selection; unlike a tap,
                // this path emits even when the colour has not changed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setSelectedColor(selectedColorView()?.displayColor())
                }
            }
        })

        inOutTimerView.setPaintSpecsFromResources(android.R.color.white, context.dip(2).toFloat(), R.color.white30)
        // If loading the font fails, the timer falls back to the default typeface.
        UIUtils.font(R.font.omnes_bold, context)
                .subscribe({ it: Typeface ->
                    inOutTimerView.setTextFont(it)
                },
                { inOutTimerView.setTextFont(Typeface.DEFAULT) })
        inOutTimerView.setTextColorFromResources(android.R.color.white)
        inOutTimerView.setTextSize(17f)
    }

    /**
     * A null value clears the stored selection but leaves the circle and timer colours as they
     * were and emits nothing. Color.parseColor throws IllegalArgumentException for a string it
     * cannot parse.
     */
    internal fun setSelectedColor(value: String?) {
        selectedColor = value
        selectedColor?.let {
            roundInfoView.setCircleColor(it)
            inOutTimerView.setCircularBgColor(Color.parseColor(it))
            colorPickAnswersSubject.onNext(it)
        }
    }

    /**
     * Colours the circle even when value is null, but only tints the timer background when a value
     * is present.
     */
    override fun setRoundInfoBgColor(value: String?) {
        roundInfoView.setCircleColor(value)
        value?.let { inOutTimerView.setCircularBgColor(Color.parseColor(it)) }
    }

    /**
     * The presenter is attached before the slide-in starts, so it can push state while the view is
     * still moving up from one screen height below.
     */
    override fun show(round: Round) {
        presenter.attachView(this)
        UIUtils.animateViewYTranslation(this, UIUtils.screenHeight(context).toFloat(), 0f, {
            this@IOView.visibility = View.VISIBLE
        })
    }

    /**
     * The presenter is detached before the slide-down starts, and the view becomes GONE once the
     * slide has finished.
     */
    override fun hide() {
        presenter.detachView()
        UIUtils.animateViewYTranslation(this, 0f, UIUtils.screenHeight(context).toFloat(), endAction = {
            this@IOView.visibility = View.GONE
        })
    }

    override fun showPrizeLadder(prizeLadder: List<PrizeLadderElementVM>) {
        roundInfoView.showPrizeLadder(prizeLadder)
    }

    /**
     * Hides every in-or-out and wheel widget, then shows the picker. When the player is not
     * playing, the adapter and the layout manager get isPlaying = false, and the message switches
     * to the no-longer-in-game text.
     */
    override fun showColorPickQuestion(colors: List<String>, time: Date, isPlaying: Boolean,
                                       virtualPrize: String?) {
        stayInBtn.visibility = View.GONE
        cashOutBtn.visibility = View.GONE
        choiceReplacementHeaderTV.visibility = View.GONE
        choiceReplacementContainer.visibility = View.GONE
        wheelView.visibility = View.GONE
        wheelPointerIV.visibility = View.GONE
        inOutTimerView.visibility = View.GONE
        colorPickerView.isEnabled = true

        handleVirtualPrize(virtualPrize)
        colorsAdapter.setColors(colors, isPlaying)
        colorLayoutManager().enabled = isPlaying

        // Start in the middle of the looping list, aligned to the first color
        colorPickerView.scrollToPosition((Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2).rem(colors.size))
        colorPickerView.visibility = View.VISIBLE
        // This is posted so that the scroll offset for that position is computed after the jump
        // has been laid out; the snapped child is then read as the initial selection, which emits
        // it.
        colorPickerView.post {
            val dx = colorLayoutManager().getScrollDxForSelection(
                    ((Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2).rem(colors.size)))
            colorPickerView.scrollBy(dx, 0)
            setSelectedColor(selectedColorView()?.displayColor())
        }
        roundInfoView.showMessageForPlayer(SpannableString(
                if (isPlaying) context.getString(R.string.pick_a_color)
                else
                    context.getString(R.string.no_longer_in_game)))

        // Starts the picker shifted up by its own y, so it slides down from the top edge to its
        // laid-out place.
        val valueAnimator = colorPickerAnimator(-colorPickerView.y, 0f)
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                colorPickerView.visibility = View.VISIBLE
            }
        })
        valueAnimator.start()
    }

    /**
     * Throws ClassCastException if the picker has any other layout manager; init installs a
     * ColorPickerLayoutManager.
     */
    fun colorLayoutManager(): ColorPickerLayoutManager = colorPickerView.layoutManager as ColorPickerLayoutManager

    /**
     * Moves the picker through translationY only, so its layout position stays the same while it
     * slides.
     */
    private fun colorPickerAnimator(from : Float, to : Float): ValueAnimator {
        val valueAnimator = ValueAnimator.ofFloat(from, to)
        valueAnimator.addUpdateListener {
            colorPickerView.translationY = valueAnimator.animatedValue as Float
        }
        valueAnimator.duration = SLIDING_ANIMATION_DURATION
        return valueAnimator
    }

    override fun colorPickedEvents(): Observable<String> {
        return colorPickAnswersSubject
    }

    /**
     * Replaces the picker or buttons with the wheel, built from the colour and count of each wheel
     * element. When shouldAnimate is true, the wheel slides in, spins to spinIndex for
     * spinDuration ms, and then calls endAnimationListener before the result text is shown. When
     * it is false, the wheel is shown already turned, and endAnimationListener is not called on
     * that path.
     */
    override fun showAnswers(userColor: String?, wheel: List<WheelElement>, finalColor: String,
                             spinIndex: Int, spinDuration: Long, time: Date, shouldAnimate: Boolean,
                             virtualPrize: String?, endAnimationListener: () -> Unit) {
        colorPickerView.visibility = View.GONE
        stayInBtn.visibility = View.GONE
        cashOutBtn.visibility = View.GONE
        choiceReplacementHeaderTV.visibility = View.GONE
        choiceReplacementContainer.visibility = View.GONE
        inOutTimerView.visibility = View.GONE

        handleVirtualPrize(virtualPrize)

        wheelView.setColors(wheel.map { IOWheel.ColorVM(Color.parseColor(it.color), it.count) })
        // Clears the message so that no old text stays on screen while the wheel spins.
        roundInfoView.showMessageForPlayer(SpannableString(""))

        if (shouldAnimate) {

            // The pointer grows from 0 to full scale while the wheel slides from its current y up
            // to translation 0; the spin starts only when that slide ends.
            playWheelAnimations(0f, 1f, wheelView.y, 0f,
                    {
                        wheelPointerIV.visibility = View.VISIBLE
                        wheelView.visibility = View.VISIBLE
                    },
                    {
                        wheelView.rotate(spinIndex, spinDuration)
                        {
                            endAnimationListener.invoke()
                            showAnswerResultText(userColor, finalColor)
                        }
                    })

        } else {
            wheelPointerIV.visibility = View.VISIBLE
            wheelView.translationY = 0f
            wheelView.visibility = View.VISIBLE
            wheelView.rotate(spinIndex, 0L)
            showAnswerResultText(userColor, finalColor)
        }

    }

    /**
     * Shows the prize text when there is one, otherwise hides its view.
     */
    private fun handleVirtualPrize(prize: String?) {
        prize?.let {
            virtualPrizeTV.visibility = View.VISIBLE
            virtualPrizeTV.text = prize
        } ?: run {
            virtualPrizeTV.visibility = View.GONE
        }
    }

    override fun wheelRotationEvents(): Observable<WheelSpinningEvent> {
        return wheelView.rotationEvents()
    }

    /**
     * Compares the strings exactly, so colours in different case or format count as a loss. If the
     * user chose no colour, the message is empty; if the colour matches, it is still_in; otherwise
     * it is color_out.
     */
    internal fun showAnswerResultText(userColor: String?, winnerColor: String) {
        roundInfoView.showMessageForPlayer(when (userColor) {
            null -> SpannableString("")
            winnerColor -> SpannableString(context.getString(R.string.still_in))
            else -> SpannableString(context.getString(R.string.color_out))
        })
    }

    /**
     * Plays the wheel entrance in reverse, with the pointer shrinking to 0 and the wheel moving
     * down by its y. The wheel becomes GONE only when the animation ends, while the other widgets
     * are hidden at once.
     */
    private fun hideAnswer() {
        playWheelAnimations(1f, 0f, 0f, wheelView.y, null,
                {
                    wheelView.visibility = View.GONE
                    wheelPointerIV.visibility = View.GONE
                })
        colorPickerView.visibility = View.GONE
        wheelPointerIV.visibility = View.GONE
        stayInBtn.visibility = View.GONE
        cashOutBtn.visibility = View.GONE
        choiceReplacementHeaderTV.visibility = View.GONE
        choiceReplacementContainer.visibility = View.GONE
        inOutTimerView.visibility = View.GONE
    }

    /**
     * The start and end callbacks hang on the pointer animator and not on the set. They still fire
     * with the set, because the set's duration is applied to both children.
     */
    private fun playWheelAnimations(pointerStartScale: Float,
                                    pointerEndScale: Float,
                                    wheelStartTranslationY: Float,
                                    wheelEndTranslationY: Float,
                                    startListener: (() -> Unit)? = null,
                                    endListener: (() -> Unit)? = null) {
        val valueAnimator = ValueAnimator.ofFloat(pointerStartScale, pointerEndScale)
        valueAnimator.addUpdateListener {
            wheelPointerIV.scaleX = valueAnimator.animatedValue as Float
            wheelPointerIV.scaleY = valueAnimator.animatedValue as Float
        }
        val wheelValueAnimator = wheelAnimator(wheelStartTranslationY, wheelEndTranslationY)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(valueAnimator, wheelValueAnimator)
        valueAnimator.addListener(object: AnimatorListenerAdapter(){
            override fun onAnimationStart(animation: Animator?) {
                startListener?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                endListener?.invoke()
            }
        })
        animatorSet.duration = SLIDING_ANIMATION_DURATION
        animatorSet.start()

    }

    private fun wheelAnimator(from : Float, to : Float): ValueAnimator {
        val valueAnimator = ValueAnimator.ofFloat(from, to)
        valueAnimator.addUpdateListener {
            wheelView.translationY = valueAnimator.animatedValue as Float
        }
        valueAnimator.duration = SLIDING_ANIMATION_DURATION
        return valueAnimator
    }

    /**
     * Switches to the in-or-out question. A non-null choiceReplacement shows its header, text and
     * optional image in place of the two buttons. Without one, the buttons are shown and their
     * enabled state and alpha follow from isPlaying and userAnswer.
     */
    override fun showInOrOutQuestion(usersRemaining: Int, isPlaying: Boolean, userAnswer: InOrOutAnswer?, choiceReplacement: ChoiceReplacement?) {
        colorPickerView.visibility = View.GONE
        hideAnswer()
        virtualPrizeTV.visibility = View.GONE
        val remainText = SpannableString(context.getString(R.string.players_remain, usersRemaining))
        // The spans assume the formatted string starts with the number. For 125 players, the first
        // 3 characters get 1.3x size and the rest get 0.62x.
        remainText.setSpan(RelativeSizeSpan(1.3f), 0,
                usersRemaining.toString().length, 0)
        remainText.setSpan(RelativeSizeSpan(0.62f), usersRemaining.toString().length, remainText.length, 0)
        roundInfoView.showMessageForPlayer(remainText)
        inOutTimerView.visibility = View.VISIBLE
        choiceReplacement?.let { replacement ->
            stayInBtn.visibility = View.GONE
            cashOutBtn.visibility = View.GONE
            choiceReplacementHeaderTV.visibility = View.VISIBLE
            choiceReplacementHeaderTV.text = replacement.header
            choiceReplacementTextTV.text = replacement.subtitle.text
            choiceReplacementContainer.visibility = View.VISIBLE
            replacement.subtitle.image?.let {
                choiceReplacementIV.visibility = View.VISIBLE
                // The replacement image is loaded with Glide's loadAny extension; when there is no
                // image, its view is hidden so an earlier image does not stay visible.
                Glide.with(this)
                        .loadAny(it)
                        .into(choiceReplacementIV)
            } ?: {
                choiceReplacementIV.visibility = View.GONE
            }()
        } ?: {
            choiceReplacementHeaderTV.visibility = View.GONE
            choiceReplacementContainer.visibility = View.GONE
            stayInBtn.visibility = View.VISIBLE
            cashOutBtn.visibility = View.VISIBLE
            handleInOutButtonsState(isPlaying, userAnswer)
        }()
    }

    /**
     * Buttons are enabled only while playing and not yet answered. Not playing sets both to half
     * alpha. An IN answer keeps stay-in at full alpha and cash-out at half, and OUT does the
     * reverse. An open question shows both at full alpha.
     */
    private fun handleInOutButtonsState(isPlaying: Boolean, userAnswer: InOrOutAnswer?) {
        stayInBtn.isEnabled = isPlaying && userAnswer == null
        cashOutBtn.isEnabled = isPlaying && userAnswer == null

        if (isPlaying.not()) {
            stayInBtn.alpha = NOT_CHOSEN_BTN_ALPHA
            cashOutBtn.alpha = NOT_CHOSEN_BTN_ALPHA
        } else if (userAnswer != null) {
            stayInBtn.alpha = if (userAnswer == InOrOutAnswer.IN) CHOSEN_BTN_ALPHA else NOT_CHOSEN_BTN_ALPHA
            cashOutBtn.alpha = if (userAnswer == InOrOutAnswer.OUT) CHOSEN_BTN_ALPHA else NOT_CHOSEN_BTN_ALPHA
        } else {
            stayInBtn.alpha = CHOSEN_BTN_ALPHA
            cashOutBtn.alpha = CHOSEN_BTN_ALPHA
        }
    }

    /**
     * Each subscription merges the click streams of both buttons, and maps stay-in taps to IN and
     * cash-out taps to OUT.
     */
    override fun inOrOutAnsweredEvents(): Observable<InOrOutAnswer> {
        return stayInBtn.clicks().map { _ -> InOrOutAnswer.IN }
                .mergeWith(cashOutBtn.clicks().map { _ -> InOrOutAnswer.OUT })
    }

    /**
     * The picker takes priority: while it is visible, only the attached ColorOptionView children
     * get the countdown, and the in-or-out timer is updated only when the picker is not visible. A
     * null secondsLeft or progressPercent leaves that value unchanged.
     */
    override fun updateQuestionProgress(secondsLeft: Int?, progressPercent: Int?, shouldPlayPulseAnimation: Boolean) {
        if (colorPickerView.visibility == View.VISIBLE) {
            for (i in 0 until colorPickerView.childCount) {
                val colorOptionView = colorPickerView.getChildAt(i) as? ColorOptionView ?: continue
                secondsLeft?.let { colorOptionView.setText(it.toString()) }
                progressPercent?.let { colorOptionView.setProgress(it) }
            }
        } else {
            if (inOutTimerView.visibility == View.VISIBLE) {
                secondsLeft?.let { inOutTimerView.setSecondsLeft(it, shouldPlayPulseAnimation) }
                progressPercent?.let { inOutTimerView.setProgress(it) }
            }
        }
    }

    /**
     * Slides a visible picker back up, makes it GONE at the end, and disables it at once. If the
     * picker is not visible, it hides the in-or-out timer instead.
     */
    override fun showTimeIsUp() {
        if (colorPickerView.visibility == View.VISIBLE) {
            virtualPrizeTV.visibility = View.GONE
            val valueAnimator = colorPickerAnimator(0f, -colorPickerView.y)
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    colorPickerView.visibility = View.GONE
                }
            })
            valueAnimator.start()
            colorPickerView.isEnabled = false
        } else if (inOutTimerView.visibility == View.VISIBLE) {
            inOutTimerView.visibility = View.GONE

            if (stayInBtn.isEnabled && cashOutBtn.isEnabled) {
                // If the user has answered all buttons are disabled, so just leave them as is
                handleInOutButtonsState(isPlaying = false, userAnswer = null)
            }
        }
    }

    /**
     * Depends on initSurfaceViews having run first, because hostView is lateinit.
     */
    override fun showVideo() {
        hostView.visibility = View.VISIBLE
        with(mediaPlayerHolder) {
            setVideoView(hostView)
        }
    }

    override fun hideVideo() {
        hostView.visibility = View.GONE
    }

    /**
     * Creates the video view, clears the surfaceContainer found under roundInfoView, and adds the
     * new view to the first surfaceContainer found in this view's tree, filling it.
     */
    override fun initSurfaceViews() {
        hostView = mediaPlayerHolder.createVideoView(context, true)
        roundInfoView.findViewById<RoundedCornersFrameLayout>(R.id.surfaceContainer).removeAllViews()

        hostView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        findViewById<RoundedCornersFrameLayout>(R.id.surfaceContainer).addView(hostView)
    }

    override fun blurIV(): ImageView {
        return blurIV
    }

    /**
     * Ignores the parent's specs and always reports the full screen size. The round-info height is
     * screenHeight times VISIBLE_BIG_CIRCLE_PERCENTAGE plus the shadow offset, and the wheel is a
     * square whose side is twice the big-circle radius.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        roundInfoView.measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST)
                , MeasureSpec.makeMeasureSpec(
                (screenHeight * IOConst.VISIBLE_BIG_CIRCLE_PERCENTAGE).toInt() +
                        context.resources.getDimension(R.dimen.io_circle_shadow_offset).toInt(),
                MeasureSpec.EXACTLY))
        colorPickerView.measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(colorLayoutManager().getNeededHeight(),
                        MeasureSpec.EXACTLY))
        wheelView.measure(MeasureSpec.makeMeasureSpec((2 * screenHeight * IOConst.BIG_CIRCLE_RADIUS_PERCENTAGE).toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((2 * screenHeight * IOConst.BIG_CIRCLE_RADIUS_PERCENTAGE).toInt(), MeasureSpec.EXACTLY))
        wheelPointerIV.measure(
                MeasureSpec.makeMeasureSpec(
                        context.resources.getDimension(R.dimen.io_wheel_pointer_width).toInt(),
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(
                        context.resources.getDimension(R.dimen.io_wheel_pointer_height).toInt(),
                        MeasureSpec.EXACTLY))
        // Each button takes half the width, less the side padding and half the gap. For example,
        // with a width of 1080, padding of 48 and a gap of 32, each button is 540 - 48 - 16 = 476
        // px wide.
        val btnWidth =
                ((screenWidth / 2).toFloat() - context.resources.getDimension(R.dimen.io_btn_padding)
                        - context.resources.getDimension(R.dimen.io_btns_distance) / 2).toInt()
        val btnHeight = context.resources.getDimension(R.dimen.io_stay_in_btn_height).toInt()
        stayInBtn.measure(
                MeasureSpec.makeMeasureSpec(btnWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(btnHeight, MeasureSpec.EXACTLY))
        cashOutBtn.measure(MeasureSpec.makeMeasureSpec(btnWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(btnHeight, MeasureSpec.EXACTLY))
        val timerSize = context.resources.getDimension(R.dimen.io_timer_size).toInt()
        inOutTimerView.measure(MeasureSpec.makeMeasureSpec(timerSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(timerSize, MeasureSpec.EXACTLY))
        // Text views get the full width at most and an unspecified height, so they wrap to their
        // content.
        virtualPrizeTV.measure(MeasureSpec.makeMeasureSpec(
                screenWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(
                        0,
                        MeasureSpec.UNSPECIFIED
                ))
        choiceReplacementHeaderTV.measure(MeasureSpec.makeMeasureSpec(
                screenWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(
                        0,
                        MeasureSpec.UNSPECIFIED
                ))
        choiceReplacementContainer.measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        setMeasuredDimension(screenWidth, screenHeight)
    }

    /**
     * Children are placed by fixed arithmetic on the measured sizes, not by gravity or parameters
     * from the layout file.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val shadowDiff = context.resources.getDimension(R.dimen.io_circle_shadow_offset).toInt()
        roundInfoView.layout(0, 0, width, roundInfoView.measuredHeight)
        // The picker starts at 88% of the round-info height, so it overlaps the bottom of the
        // circle.
        colorPickerView.layout(0,
                (0.88f * roundInfoView.measuredHeight).toInt(),
                width, (0.88f * roundInfoView.measuredHeight).toInt() + colorPickerView.measuredHeight)
        // The wheel is centred horizontally and may be wider than the screen. For example, a 1600
        // px wheel on a 1080 px screen spans -260 to 1340, and its bottom sits 10 px above the
        // picker's bottom.
        wheelView.layout(
                -(wheelView.measuredWidth - screenWidth) / 2,
                colorPickerView.bottom - wheelView.measuredHeight - 10,
                screenWidth + (wheelView.measuredWidth - screenWidth) / 2,
                colorPickerView.bottom - 10)
        // Both the pointer and the timer are centred on the circle's visible edge, the round-info
        // height minus the shadow offset.
        wheelPointerIV.layout(measuredWidth / 2 - wheelPointerIV.measuredWidth / 2,
                roundInfoView.measuredHeight - shadowDiff - wheelPointerIV.measuredHeight / 2,
                measuredWidth / 2 + wheelPointerIV.measuredWidth / 2,
                roundInfoView.measuredHeight - shadowDiff + wheelPointerIV.measuredHeight / 2)
        val btnLeftPadding = context.resources.getDimension(R.dimen.io_btn_padding).toInt()
        val btnTopPadding = roundInfoView.measuredHeight +
                context.resources.getDimension(R.dimen.io_btns_top_padding).toInt()
        val btnBottom = stayInBtn.measuredHeight + btnTopPadding
        stayInBtn.layout(btnLeftPadding, btnTopPadding,
                btnLeftPadding + stayInBtn.measuredWidth, btnBottom)
        cashOutBtn.layout(width - btnLeftPadding - cashOutBtn.measuredWidth,
                btnTopPadding, width - btnLeftPadding, btnBottom)
        inOutTimerView.layout(measuredWidth / 2 - inOutTimerView.measuredWidth / 2,
                roundInfoView.measuredHeight - shadowDiff - inOutTimerView.measuredHeight / 2,
                measuredWidth / 2 + inOutTimerView.measuredWidth / 2,
                roundInfoView.measuredHeight - shadowDiff + inOutTimerView.measuredHeight / 2)
        // The prize text goes below whichever of the picker or the wheel ends lower.
        // VIRTUAL_PRIZE_PADDING is added as raw pixels, while the choice paddings below are
        // converted with dip.
        val startOfContent =
                max(colorPickerView.top + colorPickerView.measuredHeight,
                        wheelView.top + wheelView.measuredHeight) + VIRTUAL_PRIZE_PADDING
        virtualPrizeTV.layout(measuredWidth / 2 - virtualPrizeTV.measuredWidth / 2,
                startOfContent,
                measuredWidth / 2 + virtualPrizeTV.measuredWidth / 2,
                startOfContent + virtualPrizeTV.measuredHeight)
        val choiceTextPadding = context.dip(CHOICE_REPLACEMENT_HEADER_PADDING)
        choiceReplacementHeaderTV.layout(measuredWidth / 2 - choiceReplacementHeaderTV.measuredWidth / 2,
                inOutTimerView.bottom + choiceTextPadding,
                measuredWidth / 2 + choiceReplacementHeaderTV.measuredWidth / 2,
                inOutTimerView.bottom + choiceTextPadding + choiceReplacementHeaderTV.measuredHeight)
        val textPadding = context.dip(CHOICE_REPLACEMENT_TEXT_PADDING)
        choiceReplacementContainer.layout(measuredWidth / 2 - choiceReplacementContainer.measuredWidth / 2,
                choiceReplacementHeaderTV.bottom + textPadding,
                measuredWidth / 2 + choiceReplacementContainer.measuredWidth / 2,
                choiceReplacementHeaderTV.bottom + textPadding + choiceReplacementContainer.measuredHeight)
    }

    /**
     * Returns the child the snap helper would settle on, or null when there is none; a non-null
     * child that is not a ColorOptionView throws ClassCastException.
     */
    fun selectedColorView(): ColorOptionView? = snapHelper.findSnapView(colorPickerView.layoutManager) as ColorOptionView?

    override fun moveContentUp(pixelsToMoveUp: Int) {
        // Sets only the bottom padding and resets the other three sides to 0.
        setPadding(0, 0, 0, pixelsToMoveUp)
    }

    companion object {
        const val PICKER_OVERLAP_PERCENTAGE = 0.12f
        /**
         * Duration in milliseconds shared by the picker, wheel and pointer animations.
         */
        const val SLIDING_ANIMATION_DURATION = 600L
        const val VIRTUAL_PRIZE_PADDING = 10
        const val CHOICE_REPLACEMENT_HEADER_PADDING = 20
        const val CHOICE_REPLACEMENT_TEXT_PADDING = 10
        /**
         * Alpha values for an enabled or chosen button and for a disabled or unchosen one.
         */
        const val CHOSEN_BTN_ALPHA = 1f
        const val NOT_CHOSEN_BTN_ALPHA = 0.5f
    }
}
