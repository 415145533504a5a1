/*
 * Shows a poll question: inflates its layout, styles the circular timer, then fills title,
 * description, image and answer options on demand. Answer-related calls delegate to the
 * PollOptionsView in the layout, so its buttons, states and click stream live there. Every
 * constructor does the same inflation, so the child views exist whichever path created the view.
 */
package team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.model.QuestionVM
import team.uptech.strimmerz.presentation.widget.CircularProgress
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.ImageUtils

class PollingView : FrameLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.rtb_poll_view, this)
        // Passes the progress colour and background colour as resource ids and the stroke width as
        // a resolved pixel dimension.
        findViewById<CircularProgress>(R.id.imageTimer).setPaintSpecsFromResources(R.color.lightBlue,
                resources.getDimension(R.dimen.circular_progress_width),
                R.color.tenPercentWhite)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.rtb_poll_view, this)
        findViewById<CircularProgress>(R.id.imageTimer).setPaintSpecsFromResources(R.color.lightBlue,
                resources.getDimension(R.dimen.circular_progress_width),
                R.color.tenPercentWhite)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.rtb_poll_view, this)
        findViewById<CircularProgress>(R.id.imageTimer).setPaintSpecsFromResources(R.color.lightBlue,
                resources.getDimension(R.dimen.circular_progress_width),
                R.color.tenPercentWhite)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.rtb_poll_view, this)
        findViewById<CircularProgress>(R.id.imageTimer).setPaintSpecsFromResources(R.color.lightBlue,
                resources.getDimension(R.dimen.circular_progress_width),
                R.color.tenPercentWhite)
    }

    /**
     * The round name goes in the title view and the question text in the description; calling it
     * again rebuilds all option buttons, dropping earlier selections.
     */
    fun displayInfo(questionVM: QuestionVM, answersEnabled: Boolean, roundName: String) {
        findViewById<CustomFontTextView>(R.id.questionTitleTV).text = roundName
        findViewById<CustomFontTextView>(R.id.questionDescriptionTV).text = questionVM.question

        val image = questionVM.image
        ImageUtils
                .loadRequestBuilder(image, context)
                .into(findViewById<CircleImageView>(R.id.questionIV))

        findViewById<PollOptionsView>(R.id.answerButtonsContainer)
                .setOptions(questionVM.options.options, answersEnabled)
    }

    /**
     * Only the percentage drives the ring; secondsLeft and the pulse flag are ignored, and a null
     * percentage leaves the previous progress in place.
     */
    fun updateQuestionProgress(secondsLeft: Int?, progressPercent: Int?, shouldPlayPulseAnimation: Boolean) {
        progressPercent?.let {
            findViewById<CircularProgress>(R.id.imageTimer)
                    .progress = it
        }
    }

    fun hideProgress() {
    }

    fun setAnswersEnabled(enabled: Boolean) {
        findViewById<PollOptionsView>(R.id.answerButtonsContainer).setAnswersEnabled(enabled)
    }

    fun highlightSelectedAnswer() {
        findViewById<PollOptionsView>(R.id.answerButtonsContainer).highlightSelectedAnswer()
    }

    /**
     * Each call looks up the options view again, but the subject it returns stays the same for
     * that view's lifetime, so subscribers keep receiving taps across setOptions calls.
     */
    fun answerClicks(): Observable<Int> {
        return findViewById<PollOptionsView>(R.id.answerButtonsContainer).answerClicks()
    }
}
