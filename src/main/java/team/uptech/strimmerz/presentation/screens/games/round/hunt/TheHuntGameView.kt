/*
 * The hunt round's game page, whose injected presenter is attached on show and detached on hide,
 * with the HuntNavigator passed along when one was set first. Answers go out through a
 * PublishSubject when the field's done, go or enter key fires with non-blank text.
 * initSurfaceViews makes the host video view and puts it in a square container sized from the
 * screen width, and showVideo hands that view to the media player holder. onKeyboardHeightChanged
 * lifts the content column with translationY, while moveContentUp pads the whole page at the
 * bottom.
 */
package team.uptech.strimmerz.presentation.screens.games.round.hunt

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.game.flow.model.Round
import team.uptech.strimmerz.presentation.screens.games.round.RoundView
import team.uptech.strimmerz.presentation.widget.CircleFrameLayout
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.textString

/**
 * The game page of the hunt round (the first page of HuntView's pager): the host video, the time
 * left, the question and the answer field. Answers are sent with the keyboard's done key. Its
 * views are built in code.
 */
class TheHuntGameView : RoundView, HuntViewInterface {

    /**
     * Set only by the inject call at the end of init; hide reads it just as show does.
     */
    @Inject
    protected lateinit var presenter: HuntPresenter

    /**
     * Null until setHuntNavigator; show attaches it only if it was set before that call, so a
     * later set waits for the next show.
     */
    private var huntNavigator: HuntNavigator? = null
    /**
     * Only trimmed, non-blank answers are emitted, and nothing is replayed to a late subscriber.
     */
    private val answers = PublishSubject.create<String>()
    private lateinit var hostView: View

    private val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The top padding adds the status bar height, so the column starts below it.
        setPadding(dip(16), UIUtils.getStatusBarHeight(context) + dip(16), dip(16), dip(16))
    }
    private val hostContainer = CircleFrameLayout(context)
    private val timeLeftTV = textView(20f)
    private val questionTV = textView(22f)
    private val answerMessageTV = textView(16f).apply { visibility = View.GONE }
    private val answerET = TextInputEditText(context).apply {
        id = R.id.answerET
        hint = "Your answer"
        setTextColor(Color.WHITE)
        setHintTextColor(Color.LTGRAY)
        setSingleLine()
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        imeOptions = EditorInfo.IME_ACTION_DONE
    }
    private val blurIV = ImageView(context).apply {
        id = R.id.blur
        scaleType = ImageView.ScaleType.FIT_XY
        visibility = View.GONE
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        setBackgroundResource(R.drawable.the_hunt_bg)
        // A 1080 px wide screen gives a 324 px square for the host video.
        val hostSize = (UIUtils.screenWidth(context) * HOST_SIZE_MULTIPLIER).toInt()
        content.addView(hostContainer, LinearLayout.LayoutParams(hostSize, hostSize))
        content.addView(timeLeftTV, wideParams(dip(16)))
        content.addView(questionTV, wideParams(dip(16)))
        content.addView(answerMessageTV, wideParams(dip(16)))
        content.addView(answerET, wideParams(dip(24)))
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the content, so when visible it covers the whole page.
        addView(blurIV, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        answerET.setOnEditorActionListener { _, actionId, event ->
            val isDone = actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
            // An enter key arrives as a key event; counting only ACTION_DOWN means one press sends
            // one answer, not one for down and one for up.
            val isEnter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            val answer = answerET.textString().trim()
            // A blank answer is not sent and the keyboard stays open.
            if ((isDone || isEnter) && answer.isNotEmpty()) {
                answers.onNext(answer)
                true
            } else {
                false
            }
        }

        // Without an in-game component nothing is injected, and show() would then throw.
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
    }

    /**
     * The screen that shows the round result and switches answers on and off.
     */
    fun setHuntNavigator(navigator: HuntNavigator) {
        huntNavigator = navigator
    }

    override fun show(round: Round) {
        visibility = View.VISIBLE
        // Detaching first keeps a repeated show from attaching the presenter twice.
        presenter.detachView()
        presenter.attachView(this)
        // The navigator is attached after the view, and only when one was set.
        huntNavigator?.let { presenter.attachNavigator(it) }
    }

    override fun hide() {
        presenter.detachView()
        // Also drops the navigator and clears the message and the typed text, so the next show
        // starts empty.
        presenter.detachNavigator()
        visibility = View.GONE
        answerMessageTV.visibility = View.GONE
        answerET.setText("")
    }

    override fun initSurfaceViews() {
        // Must run before showVideo and hideVideo, which read the lateinit hostView.
        hostView = mediaPlayerHolder.createVideoView(context, true)
        // Removes any earlier video view, so calling this again leaves only the new one in the
        // container.
        hostContainer.removeAllViews()
        hostContainer.addView(hostView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    override fun showVideo() {
        hostView.visibility = View.VISIBLE
        // Hands the view to the player holder so playback renders into it.
        mediaPlayerHolder.setVideoView(hostView)
    }

    override fun hideVideo() {
        hostView.visibility = View.GONE
    }

    override fun blurIV(): ImageView = blurIV

    override fun moveContentUp(pixelsToMoveUp: Int) {
        // Bottom padding on the page itself; it is separate from the content's translationY set by
        // onKeyboardHeightChanged, and the two add up.
        setPadding(0, 0, 0, pixelsToMoveUp)
    }

    /**
     * Lifts the page just enough for the answer field to clear a keyboard of this height; 0 puts
     * it back.
     */
    fun onKeyboardHeightChanged(height: Int) {
        // Reset first, because the window position read below includes any earlier lift.
        content.translationY = 0f
        if (height <= 0) return
        val location = IntArray(2)
        answerET.getLocationInWindow(location)
        // Field bottom plus an 8 dp gap, minus the keyboard's top. With the field bottom at 1500
        // px, a 24 px gap, a 1920 px root and a 700 px keyboard: 1524 − 1220 = 304, so the content
        // moves up 304 px.
        val overlap = location[1] + answerET.height + dip(8) - (rootView.height - height)
        if (overlap > 0) {
            content.translationY = -overlap.toFloat()
        }
    }

    override fun showQuestion(questionText: String) {
        unblur()
        questionTV.text = questionText
    }

    override fun showRoundTimeLeft(secondsLeft: Int) {
        // Minutes, then seconds padded to two digits: 125 shows 2:05 and 9 shows 0:09.
        timeLeftTV.text = String.format("%d:%02d", secondsLeft / 60, secondsLeft % 60)
    }

    override fun showAnswerMessage(message: String) {
        answerMessageTV.text = message
        answerMessageTV.visibility = View.VISIBLE
    }

    override fun hideAnswerMessage() {
        answerMessageTV.visibility = View.GONE
    }

    override fun questionAnsweredEvents(): Observable<String> = answers

    override fun clearAnswer() {
        answerET.setText("")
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
    }
}
