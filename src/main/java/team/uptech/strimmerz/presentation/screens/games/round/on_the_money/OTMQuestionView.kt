/*
 * Shows one question with a countdown timer and a set of answer buttons. Each constructor inflates
 * the layout and styles the timer: text size, white text and paint, and a font that arrives
 * through an Observable whose errors are only logged. displayInfo resets the timer area and fills
 * in the question and options. updateQuestionProgress drives the countdown, and showTimeIsUp swaps
 * the timer for the time-up label. Answer handling is delegated to answerButtonsContainer,
 * including the click stream.
 */
package team.uptech.strimmerz.presentation.screens.games.round.on_the_money

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import io.reactivex.Observable

import kotlinx.android.synthetic.main.otm_question_view.view.*

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.game.flow.model.Question
import team.uptech.strimmerz.presentation.screens.games.model.QuestionVM
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError

class OTMQuestionView : FrameLayout {

    companion object {
        /**
         * Passed to the timer's setTextSize; the unit is whatever that view applies.
         */
        private const val TIMER_TEXT_SIZE = 32f
    }

    constructor(context: Context?) : super(context) {
        inflate(getContext(), R.layout.otm_question_view, this)
        timerView.setTextSize(TIMER_TEXT_SIZE)
        // The font is applied only when the Observable emits, so the timer can draw with its
        // default font until then.
        UIUtils.font(R.font.gotham_rnd_book, getContext()).subscribe({
            timerView.setTextFont(it)
        }, {
            logError(this, it)
        })
        timerView.setTextColorFromResources(android.R.color.white)
        timerView.setPaintSpecsFromResources(android.R.color.white)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.otm_question_view, this)
        timerView.setTextSize(TIMER_TEXT_SIZE)
        UIUtils.font(R.font.gotham_rnd_book, getContext()).subscribe({
            timerView.setTextFont(it)
        }, {
            logError(this, it)
        })
        timerView.setTextColorFromResources(android.R.color.white)
        timerView.setPaintSpecsFromResources(android.R.color.white)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.otm_question_view, this)
        timerView.setTextSize(TIMER_TEXT_SIZE)
        UIUtils.font(R.font.gotham_rnd_book, getContext()).subscribe({
            timerView.setTextFont(it)
        }, {
            logError(this, it)
        })
        timerView.setTextColorFromResources(android.R.color.white)
        timerView.setPaintSpecsFromResources(android.R.color.white)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(getContext(), R.layout.otm_question_view, this)
        timerView.setTextSize(TIMER_TEXT_SIZE)
        UIUtils.font(R.font.gotham_rnd_book, getContext()).subscribe({
            timerView.setTextFont(it)
        }, {
            logError(this, it)
        })
        timerView.setTextColorFromResources(android.R.color.white)
        timerView.setPaintSpecsFromResources(android.R.color.white)
    }


    fun displayInfo(questionVM: QuestionVM, answersEnabled: Boolean) {
        // Reverses showTimeIsUp, so the same view can be reused for the next question.
        timeIsUpTV.visibility = View.INVISIBLE
        timerView.visibility = View.VISIBLE

        questionTV.text = questionVM.question

        answerButtonsContainer.setOptions(questionVM.options.options, answersEnabled)
    }

    fun updateQuestionProgress(secondsLeft: Int?, progressPercent: Int?, shouldPlayPulseAnimation: Boolean) {
        // Each argument is optional: null leaves that part of the timer untouched. Passing only
        // secondsLeft updates the number but not the progress ring.
        secondsLeft?.let { timerView.setSecondsLeft(it, shouldPlayPulseAnimation) }
        progressPercent?.let { timerView.setProgress(it) }
    }

    fun showTimeIsUp() {
        timeIsUpTV.visibility = View.VISIBLE
        timerView.visibility = View.INVISIBLE
        // Hides the timer but keeps its space with INVISIBLE, so the time-up label can take its
        // place without a layout shift.
        answerButtonsContainer.disableNotChosenAnswers()
    }

    fun setAnswersEnabled(enabled: Boolean) {
        answerButtonsContainer.setAnswersEnabled(enabled)
    }

    /**
     * questionType is not read; the correct answer is marked only by passing correctValue to
     * setSelectedAnswer.
     */
    fun showCorrectAnswer(questionType: Question.QuestionType, correctValue: String) {
        answerButtonsContainer.setSelectedAnswer(correctValue)
    }

    /**
     * Forwards the container's click stream as it is, so subscribers receive the same pairs the
     * container emits.
     */
    fun answerClicks(): Observable<Pair<Int, String>> {
        return answerButtonsContainer.answerClicks()

    }

}
