/*
 * A Word Up round page driven by an injected presenter that is attached on show and detached on
 * hide. Each submit tap or done key pushes Unit into a subject, and questionAnsweredEvents turns
 * it into the field's trimmed text, while answerTextChanges reports every edit; setInputProps puts
 * typed text and the submitted card back. initSurfaceViews makes two video views, one above the
 * question and one inside the round result, and showVideo picks between them by whether the result
 * is visible. As a KeyboardHeightObserver it lifts the content column with translationY whenever
 * the keyboard would cover the submit button.
 */
package team.uptech.strimmerz.presentation.screens.games.round.word_up

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import javax.inject.Inject
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.game.flow.model.Round
import team.uptech.strimmerz.presentation.keyboard_height.KeyboardHeightObserver
import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM
import team.uptech.strimmerz.presentation.screens.games.round.RoundView
import team.uptech.strimmerz.presentation.widget.CircleFrameLayout
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.textString

/**
 * The Word Up round: the host video, the seconds left, the question and a typed answer. A
 * submitted answer flips to a card showing it; the round result slides up over the round. Its views
 * are built in code.
 */
class WordUpView : RoundView, WordUpViewInterface, KeyboardHeightObserver {

    /**
     * Filled by the inject call at the end of init; show and hide both use it.
     */
    @Inject
    protected lateinit var presenter: WordUpPresenter

    /**
     * Carries no text itself; the answer is read from the field only when a subscriber maps the
     * event.
     */
    private val submissions = PublishSubject.create<Unit>()
    private lateinit var questionHostView: View
    /**
     * The video view inside the round result, handed over through replaceMediaPlayerView.
     */
    private lateinit var resultHostView: View

    private val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }
    private val hostContainer = CircleFrameLayout(context)
    private val secondsTV = textView(24f).apply { setTypeface(typeface, Typeface.BOLD) }
    private val questionTV = textView(22f)
    /**
     * Stacks the field and the submitted-answer label in one place, and is the view that rotates
     * during the flip.
     */
    private val answerCard = FrameLayout(context)
    private val answerET = EditText(context).apply {
        hint = "Type your answer"
        setTextColor(Color.WHITE)
        setHintTextColor(Color.LTGRAY)
        gravity = Gravity.CENTER
        setSingleLine()
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        imeOptions = EditorInfo.IME_ACTION_DONE
    }
    private val submittedAnswerTV = textView(20f).apply {
        setBackgroundColor(Color.WHITE)
        setTextColor(Color.BLACK)
        setPadding(dip(12), dip(12), dip(12), dip(12))
        visibility = View.GONE
    }
    private val submitBtn = Button(context).apply { text = "Submit" }
    /**
     * Added last in init, so when visible it covers both the content and the blur layer.
     */
    private val roundResultView = WURoundResultView(context).apply { visibility = View.GONE }
    private val blurIV = ImageView(context).apply {
        id = R.id.blur
        scaleType = ImageView.ScaleType.FIT_XY
        visibility = View.GONE
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        setBackgroundResource(R.color.twilight)
        val hostSize = (UIUtils.screenWidth(context) * HOST_SIZE_MULTIPLIER).toInt()
        content.addView(hostContainer, LinearLayout.LayoutParams(hostSize, hostSize).apply { topMargin = dip(16) })
        content.addView(secondsTV, wideParams(dip(16)))
        content.addView(questionTV, wideParams(dip(16)))
        answerCard.addView(answerET, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        answerCard.addView(submittedAnswerTV, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        // The same distance as the result cards' flip, so the card keeps a flat perspective.
        answerCard.cameraDistance = CAMERA_DISTANCE_DP * resources.displayMetrics.density
        content.addView(answerCard, wideParams(dip(24)))
        content.addView(submitBtn, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = dip(8) })
        // Top padding is the status bar height; moveContentUp later changes only the bottom and
        // keeps these values.
        content.setPadding(dip(16), UIUtils.getStatusBarHeight(context), dip(16), 0)

        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(blurIV, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(roundResultView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        submitBtn.setOnClickListener { submissions.onNext(Unit) }
        // Only the done action submits; every other action returns false and is left to the
        // field's default handling.
        answerET.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submissions.onNext(Unit)
                true
            } else {
                false
            }
        }

        // Without an in-game component nothing is injected, and show() would then throw.
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
    }

    override fun show(round: Round) {
        visibility = View.VISIBLE
        // Detaching first keeps a repeated show from attaching the presenter twice.
        presenter.detachView()
        presenter.attachView(this)
    }

    override fun hide() {
        // Closes the keyboard first, so it is not left open once the field is gone.
        hideKeyboard()
        presenter.detachView()
        visibility = View.GONE
        // The result view is hidden at once, with no slide, so the next show starts on the
        // question.
        roundResultView.visibility = View.GONE
    }

    override fun initSurfaceViews() {
        // Must run before showVideo, hideVideo or a round result, which read both host views.
        questionHostView = mediaPlayerHolder.createVideoView(context, true)
        hostContainer.removeAllViews()
        hostContainer.addView(questionHostView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        resultHostView = mediaPlayerHolder.createVideoView(context, true)
        // The result gets its own video view, so playback can move between the two without moving
        // one view between parents.
        roundResultView.replaceMediaPlayerView(resultHostView)
    }

    /**
     * The video plays in the round result while it is up, else above the question.
     */
    override fun showVideo() {
        // During showRoundResult the result is made VISIBLE before showVideo runs, so the video
        // moves into resultHostView; after hideRoundResult it is GONE and the video goes back
        // above the question.
        val resultShown = roundResultView.visibility == View.VISIBLE
        val visibleHost = if (resultShown) resultHostView else questionHostView
        questionHostView.visibility = if (resultShown) View.GONE else View.VISIBLE
        resultHostView.visibility = if (resultShown) View.VISIBLE else View.GONE
        mediaPlayerHolder.setVideoView(visibleHost)
    }

    override fun hideVideo() {
        questionHostView.visibility = View.GONE
        resultHostView.visibility = View.GONE
    }

    override fun blurIV(): ImageView = blurIV

    override fun moveContentUp(pixelsToMoveUp: Int) {
        // Replaces only the bottom padding, keeping the sides and the top set in init.
        content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, pixelsToMoveUp)
        // The result view gets the same bottom padding, so its content clears the same area.
        roundResultView.setPadding(0, 0, 0, pixelsToMoveUp)
    }

    /**
     * Lifts the round just enough for the submit button to clear the keyboard; 0 puts it back.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // Reset first, because the window position read below includes any earlier lift.
        content.translationY = 0f
        if (height <= 0) return
        val location = IntArray(2)
        submitBtn.getLocationInWindow(location)
        // Button bottom plus 8 dp, minus the keyboard's top. With the bottom at 1650 px, a 24 px
        // gap, a 1920 px root and an 800 px keyboard: 1674 − 1120 = 554 px up. A 200 px keyboard
        // gives 1674 − 1720 = −46, so nothing moves.
        val overlap = location[1] + submitBtn.height + dip(8) - (rootView.height - height)
        if (overlap > 0) {
            content.translationY = -overlap.toFloat()
        }
    }

    /**
     * RxBinding's textChanges emits the current text on subscribe, then once per change.
     */
    override fun answerTextChanges(): Observable<String> = answerET.textChanges().map { it.toString() }

    override fun showQuestion(question: String, answersEnabled: Boolean) {
        unblur()
        questionTV.text = question
        setAnswersEnabled(answersEnabled)
    }

    /**
     * Restores the typed text, and the flipped card if that text was already submitted.
     */
    override fun setInputProps(props: WUInputProps) {
        // Only text that differs is set, so props echoing what was just typed neither move the
        // cursor nor fire another text change.
        if (answerET.textString() != props.text) {
            answerET.setText(props.text)
            // Puts the cursor at the end of the restored text.
            answerET.setSelection(props.text.length)
        }
        if (props.answerWasSubmitted) {
            // Not animated: a restored state shows the card straight away.
            flipAnswerInput(props.text, false)
        } else {
            // For an unsubmitted answer, the card is untilted and the field and button are shown
            // again.
            answerCard.rotationX = 0f
            answerET.visibility = View.VISIBLE
            submittedAnswerTV.visibility = View.GONE
            submitBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Turns the field over to a card with the submitted text: the field turns away edge-on, then
     * the card turns in, 150 ms each.
     */
    override fun flipAnswerInput(flippedText: String, animated: Boolean) {
        hideKeyboard()
        submittedAnswerTV.text = flippedText
        // INVISIBLE keeps the button's space in the column.
        submitBtn.visibility = View.INVISIBLE
        val showCard = {
            answerET.visibility = View.GONE
            submittedAnswerTV.visibility = View.VISIBLE
        }
        // Cancels a flip still running; its pending end action is then skipped, so only this call
        // swaps the views.
        answerCard.animate().cancel()
        if (!animated) {
            answerCard.rotationX = 0f
            showCard()
            return
        }
        // The swap happens at 90°, when the card is edge-on and unseen; jumping to −90° makes the
        // second half turn in from the other side rather than back the way it came.
        answerCard.animate().rotationX(90f).setDuration(FLIP_HALF_DURATION).withEndAction {
            showCard()
            answerCard.rotationX = -90f
            answerCard.animate().rotationX(0f).setDuration(FLIP_HALF_DURATION).start()
        }.start()
    }

    override fun getCurrentAnswer(): String = answerET.textString()

    override fun updateQuestionProgress(secondsLeft: Int, shouldPlayPulseAnimation: Boolean) {
        secondsTV.text = secondsLeft.toString()
        if (shouldPlayPulseAnimation) {
            UIUtils.playPulseAnimation(secondsTV, 700, 200, 1f)
        }
    }

    override fun setAnswersEnabled(enabled: Boolean) {
        answerET.isEnabled = enabled
        submitBtn.isEnabled = enabled
        // Disabled answers are drawn at half opacity.
        answerCard.alpha = if (enabled) 1f else 0.5f
        if (!enabled) {
            hideKeyboard()
        }
    }

    /**
     * The result slides up from below the screen, then the round behind it is blurred and the
     * answers flip in one by one.
     */
    override fun showRoundResult(result: RoundResultVM.WordUpVM, roundBufferTime: Date, username: String, isPlaying: Boolean) {
        hideKeyboard()
        // Data is bound before the slide starts, so the view already holds the result as it comes
        // in.
        roundResultView.displayData(result, isPlaying)
        // Translation runs from one screen height below to 0; the first block makes the result
        // visible before showVideo reads its visibility.
        UIUtils.animateViewYTranslation(roundResultView, UIUtils.screenHeight(context), 0f, {
            roundResultView.visibility = View.VISIBLE
            showVideo()
        }, {
            blur()
            roundResultView.flipAnswerContainers()
        })
    }

    override fun hideRoundResult() {
        UIUtils.animateViewYTranslation(roundResultView, 0f, UIUtils.screenHeight(context), {
            unblur()
        }, {
            // Made GONE before showVideo runs, so the video returns above the question.
            roundResultView.visibility = View.GONE
            showVideo()
        })
    }

    /**
     * Emits the typed text on each submit tap or done key; blank text is not sent.
     */
    override fun questionAnsweredEvents(): Observable<String> =
        submissions.map { getCurrentAnswer().trim() }.filter { it.isNotEmpty() }

    override fun showLifelineUsed(oldRoundPoints: Int, oldTotalPoints: Int, newRoundPoints: Int, newTotalPoints: Int) {
        roundResultView.showLifelineUsedAnimation(oldRoundPoints, oldTotalPoints, newRoundPoints, newTotalPoints)
    }

    private fun hideKeyboard() {
        // With no input method service nothing is hidden.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(answerET.windowToken, 0)
    }

    private fun textView(sizeSp: Float) = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = sizeSp
        gravity = Gravity.CENTER
    }

    private fun wideParams(topMargin: Int) =
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            this.topMargin = topMargin
        }

    companion object {
        // The round host video is a circle this fraction of the screen width across.
        private const val HOST_SIZE_MULTIPLIER = 0.3
        /**
         * Multiplied by density into px for cameraDistance: 1950 at density 3.
         */
        private const val CAMERA_DISTANCE_DP = 650
        /**
         * Each half of the flip, so a full flip takes 300 ms.
         */
        private const val FLIP_HALF_DURATION = 150L
    }
}
