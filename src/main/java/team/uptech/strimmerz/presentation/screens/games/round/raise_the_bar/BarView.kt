/*
 * A custom FrameLayout for a percentage-guessing round that inflates bar_view, links a drag
 * selector to a scale, and keeps a coloured selection background level with the selector. Each
 * drag updates the percent label, and each new nonzero value is published through
 * percentageChanges. Callers show a question with displayInfo, clear state with reset, update the
 * countdown with setTimerValue, lock input with disableBar, and reveal the result with
 * displayCorrectPercentage. The drag listener and the result display share
 * selectionBackground.translationY, and styled text is set in doFinally so it appears even if font
 * loading fails.
 */
package team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar

import android.content.Context
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

import kotlin.math.abs

import kotlinx.android.synthetic.main.bar_view.view.*

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.model.QuestionVM
import team.uptech.strimmerz.utils.CustomTypefaceSpan
import team.uptech.strimmerz.utils.ImageUtils
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError

class BarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Formats a duration, so the device's time zone offset must not be applied
    private val formatterForTimer = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Reused by displayTimerValue to turn seconds into a Date; with the UTC formatter, 75 seconds
     * is shown as 01:15.
     */
    private val cal = Calendar.getInstance()

    /**
     * Last percentage reported by the drag listener, kept so a repeated value is not emitted
     * twice.
     */
    private var percentageValue: Int = 0
    /**
     * A PublishSubject replays nothing, so subscribers only get percentages emitted after they
     * subscribe.
     */
    private val percentageChangesSubject = PublishSubject.create<Int>()
    val percentageChanges: Observable<Int>
        get() = percentageChangesSubject

    /**
     * Inflation must run first, because the synthetic view references used by the setup calls
     * resolve against the inflated layout.
     */
    init {
        View.inflate(context, R.layout.bar_view, this)
        setupScaleViewWithSelector()
        setupSelectionBackground()
        setupSelectorDragListener()
    }

    private fun setupScaleViewWithSelector() {
        scaleView.setupWithSelector(selector)
    }

    private fun setupSelectionBackground() {
        // Pushes the background down by the full display height so no selection shows before
        // setSelectionBackground positions it.
        selectionBackground.translationY = resources.displayMetrics.heightPixels.toFloat()
    }

    private fun setupSelectorDragListener() {
        // A changed nonzero value is emitted, so dragging 40 to 0 records 0 without emitting, and
        // returning to 40 then emits 40; the zero-duration animation moves the background together
        // with the selector.
        selector.onDragListener = { percentageVal, selectorPosition ->
            if (percentageValue != percentageVal && percentageVal != 0) {
                percentageChangesSubject.onNext(percentageVal)
            }
            percentageValue = percentageVal
            barPercentTV.text = "$percentageVal%"
            selectionBackground.animate().translationY(selectorPosition).setDuration(0).start()
        }
    }

    /**
     * Clearing percentageValue lets the next round emit its first nonzero value even when it
     * matches the previous round's.
     */
    fun reset() {
        percentageValue = 0
        setTimerVisibility(true)
        barPercentTV.text = "0%"
        correctPercentTV.visibility = View.GONE
        differenceTV.visibility = View.GONE
        differenceTV.text = ""
        differenceView.visibility = View.GONE
        selectorContainer.visibility = View.VISIBLE
        setSelectionBackground()
        selectionBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.RTBSelectionColor))
    }

    fun displayInfo(question: QuestionVM, answersEnabled: Boolean, roundName: String, currentScore: Int, totalScore: Int) {
        ImageUtils.loadRequestBuilder(question.image, context).into(questionIV)
        questionTitle.text = roundName
        questionTV.text = question.question
        selector.isEnabled = answersEnabled
        displayNewScore(currentScore, totalScore)
    }

    /**
     * The selector's bottom position depends on the laid-out size, so the background is realigned
     * after every size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setSelectionBackground()
    }

    /**
     * Hiding the selector container and recolouring the background marks the answer as locked in.
     */
    fun disableBar() {
        selector.isEnabled = false
        selectionBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.RTBSelectedAnswerColor))
        selectorContainer.visibility = View.GONE
    }

    fun setTimerVisibility(isVisible: Boolean) {
        timerTV.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setPercentageSelectorEnabled(isEnabled: Boolean) {
        selector.isEnabled = isEnabled
    }

    /**
     * A null value leaves the timer text unchanged.
     */
    fun setTimerValue(secondsLeft: Int?, shouldPlayPulseAnimation: Boolean) {
        secondsLeft?.apply { displayTimerValue(this, shouldPlayPulseAnimation) }
    }

    private fun displayTimerValue(time: Int, shouldPlayPulseAnimation: Boolean) {
        cal.apply { timeInMillis = time * 1000L }
        timerTV.text = formatterForTimer.format(cal.time)

        if (shouldPlayPulseAnimation) {
            UIUtils.playPulseAnimation(timerTV, 700L, 200L)
        }
    }

    fun displayCorrectPercentage(percent: Int, userSelectedPercentage: Int) {
        differenceTV.visibility = View.VISIBLE
        differenceView.visibility = View.VISIBLE

        correctPercentTV.visibility = View.VISIBLE
        barPercentTV.text = "$userSelectedPercentage%"

        // If the answer is 70 and the user chose 55, diff is 15, the text reads "+15" and
        // differenceView is 15% of the scale height tall; equal values keep the current text,
        // which reset empties.
        val diff = percent - userSelectedPercentage
        if (userSelectedPercentage != percent) {
            differenceTV.text = if (diff > 0) "+$diff" else diff.toString()
        }

        differenceView.layoutParams.height = (scaleView.getScaleHeight() * abs(diff) / 100).toInt()

        // Translation grows downward, so for an overshoot the difference bar starts at the
        // selection top and extends down; otherwise it is raised by its own height to sit above
        // the selection.
        val transitionValue = if (diff < 0) {
            selectionBackground.translationY
        } else {
            selectionBackground.translationY - (scaleView.getScaleHeight() * abs(diff) / 100).toInt()
        }

        differenceView.animate().translationY(transitionValue).setDuration(0).start()

        // Index 7 is the space after the colon, so the medium font covers the space, the number
        // and the percent sign.
        val correctAnswer = SpannableString("Answer: $percent%")
        // doFinally runs after success or error, so the answer always appears, just without the
        // medium font if loading fails.
        UIUtils.font(R.font.gotham_pro_medium, context)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { correctPercentTV.text = SpannableString(correctAnswer) }
            .subscribe(
                { correctAnswer.setSpan(CustomTypefaceSpan(it), 7, correctAnswer.length, 0) },
                { logError(this, it) })
    }

    fun displayNewScore(currentScore: Int, totalScore: Int) {
        // The bold golden span starts at fixed index 13, so it fits the current score only where
        // the template places it; the last spans cover the total plus one character before it, so
        // a total of 500 styles the final four characters.
        val currentScoreText = SpannableString(context.getString(R.string.rtb_total_score_template, currentScore.toString(), totalScore.toString()))
        val currentScoreStringLength = currentScore.toString().length
        val totalScoreStringLength = totalScore.toString().length

        // The bold and regular fonts are loaded one after the other and paired, so all spans are
        // applied in one callback.
        UIUtils.font(R.font.gotham_pro_bold, context).flatMap { bold -> UIUtils.font(R.font.gotham_pro, context).map { regular -> bold to regular } }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { currentScoreTV.text = currentScoreText }
            .subscribe({ (bold, regular) ->
                currentScoreText.setSpan(CustomTypefaceSpan(bold), 13, 13 + currentScoreStringLength, 0)
                currentScoreText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.goldenYellow)), 13, 13 + currentScoreStringLength, 0)

                currentScoreText.setSpan(CustomTypefaceSpan(regular), currentScoreText.length - (totalScoreStringLength + 1), currentScoreText.length, 0)
                currentScoreText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.RTBTotalScoreColor)), currentScoreText.length - (totalScoreStringLength + 1), currentScoreText.length, 0)
                currentScoreText.setSpan(AbsoluteSizeSpan(12, true), currentScoreText.length - (totalScoreStringLength + 1), currentScoreText.length, 0)
            },
                { logError(this, it) })

    }

    private fun setSelectionBackground() {
        // The 100 ms delay gives layout time to finish; the selector is then dragged to the bottom
        // and the background is set to its position, leaving no visible selection.
        selectorContainer.postDelayed({
            selector.dragToTheBottomOfParent { selectionBackground.translationY = selector.selectorPosition }
        }, 100)
    }
}
