/*
 * Displays one on-the-money game round as an Android view: the round title, the current question
 * with its timer, the revealed correct answer, and an end-of-round panel that slides up over a
 * blurred background. Every constructor inflates the same layout, adjusts the background
 * container, injects the presenter and pads the question area below the status bar. show attaches
 * the presenter to this view and hide detaches it, so the presenter drives the other methods
 * between those two calls. initSurfaceViews must run before showVideo or hideVideo, because both
 * read centerHostView.
 */
package team.uptech.strimmerz.presentation.screens.games.round.on_the_money

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.android.synthetic.main.on_the_money_view.view.*

import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer
import team.uptech.strimmerz.domain.game.flow.model.Question
import team.uptech.strimmerz.domain.game.flow.model.Round
import team.uptech.strimmerz.presentation.screens.games.model.QuestionVM
import team.uptech.strimmerz.presentation.screens.games.round.RoundView
import team.uptech.strimmerz.utils.UIUtils

class OnTheMoneyView : RoundView, OnTheMoneyViewInterface {

    /**
     * Set only by inGameComponent?.inject(this); if that component is null, injection is skipped
     * and the first use in show or hide throws because the lateinit was never assigned.
     */
    @Inject
    protected lateinit var presenter: OnTheMoneyPresenter

    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    private val animationHandler = Handler()

    /**
     * Assigned only in initSurfaceViews.
     */
    private lateinit var centerHostView: View

    constructor(context: Context) : super(context) {
        // Inflation comes first because initBackgroundView and the padding call both look up views
        // from this layout.
        View.inflate(context, R.layout.on_the_money_view, this)
        initBackgroundView()
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        // The top padding equals the status bar height, so the question content starts below the
        // status bar.
        questionContainer.setPadding(0, UIUtils.getStatusBarHeight(context), 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.on_the_money_view, this)
        initBackgroundView()
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        questionContainer.setPadding(0, UIUtils.getStatusBarHeight(context), 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.on_the_money_view, this)
        initBackgroundView()
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        questionContainer.setPadding(0, UIUtils.getStatusBarHeight(context), 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        View.inflate(context, R.layout.on_the_money_view, this)
        initBackgroundView()
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        questionContainer.setPadding(0, UIUtils.getStatusBarHeight(context), 0, 0)
    }

    override fun showQuestion(question: QuestionVM, answersEnabled: Boolean) {
        // Clears any blur left by showEndRound, so the new question appears sharp.
        unblur()
        // Any type other than multiple choice or fill the blank falls back to the high-low
        // background.
        val background = when (question.type) {
            Question.QuestionType.MULTIPLE_CHOICE -> R.drawable.question_multiple_choice_bg
            Question.QuestionType.FILL_THE_BLANK -> R.drawable.question_fill_the_blank_bg
            else -> R.drawable.question_high_low_bg
        }
        setBackgroundResource(background)
        questionView.displayInfo(question, answersEnabled)
        questionView.visibility = View.VISIBLE
    }

    override fun showAnswer(
        questionType: Question.QuestionType,
        wasPlaying: Boolean,
        correctAnswer: String,
        username: String
    ) {
        questionView.showCorrectAnswer(questionType, correctAnswer)
    }

    override fun showEndRound(
        wasPlaying: Boolean,
        wasCorrect: Boolean,
        answersStats: List<EndRoundAnswer>,
        appUserChoice: String?,
        gifLink: String,
        totalScore: String,
        roundScore: String
    ) {
        // When the view is detached the whole end-round display is skipped and the panel keeps its
        // previous state.
        if (isAttachedToWindow) {
            blur()
            // INVISIBLE keeps the panel in layout while it is filled and positioned; it becomes
            // VISIBLE only in the callback passed to the animation.
            answerView.visibility = View.INVISIBLE

            answerView.displayInfo(
                wasPlaying,
                wasCorrect,
                answersStats.map {
                    // A percentage stored as a fraction becomes a whole number, e.g. 0.456 * 100 =
                    // 45.6, which toInt truncates to 45.
                    OTMEndRoundView.AnswerStatsModel(
                        it.value,
                        it.caption,
                        (it.percentage * 100).toInt()
                    )
                },
                appUserChoice,
                gifLink,
                totalScore,
                roundScore
            )

            // Translates from one screen height down to 0, so the panel slides up from below the
            // screen.
            UIUtils.animateViewYTranslation(
                answerView,
                UIUtils.screenHeight(context).toFloat(),
                0f,
                {
                    answerView.visibility = View.VISIBLE
                }
            )
        }
    }

    override fun hideEndRound() {
        // The attachment check runs when the posted runnable executes, so a view detached before
        // then is never animated and stays blurred.
        animationHandler.post(object : Runnable {
            override fun run() {
                if (isAttachedToWindow) {
                    // Slides the panel from its resting place down past the screen bottom, then
                    // removes the blur.
                    UIUtils.animateViewYTranslation(
                        answerView,
                        0f,
                        UIUtils.screenHeight(context).toFloat(),
                        endAction = {
                            unblur()
                        }
                    )
                }
            }
        })
    }

    override fun showLifelineUsed(totalScore: String, roundPoints: String) {
        answerView.showLifelineUsed(totalScore, roundPoints)
    }

    override fun setAnswersEnabled(enabled: Boolean) {
        questionView.setAnswersEnabled(enabled)
    }

    override fun show(round: Round) {
        setBackgroundResource(R.drawable.question_high_low_bg)
        visibility = View.VISIBLE

        // Detaching first lets show be called repeatedly, ending any earlier attachment before the
        // new one.
        presenter.detachView()
        presenter.attachView(this)

        roundName.visibility = View.VISIBLE
        roundName.text = round.name

        questionNumbersView.visibility = View.GONE
        // The range runs from 1 to questionsNumber, e.g. 5 gives 1..5, and 0 gives an empty range.
        questionNumbersView.setQuestions((1..round.questionsNumber))
    }

    override fun hide() {
        visibility = View.GONE
        answerView.visibility = View.GONE

        // Restores the default background so the next show starts from it.
        setBackgroundResource(R.drawable.question_high_low_bg)
        presenter.detachView()
    }

    override fun showTimeIsUp() {
        questionView.showTimeIsUp()
    }

    override fun updateQuestionProgress(
        secondsLeft: Int?,
        progressPercent: Int?,
        shouldPlayPulseAnimation: Boolean
    ) {
        questionView.updateQuestionProgress(secondsLeft, progressPercent, shouldPlayPulseAnimation)
    }

    override fun questionAnsweredEvents(): Observable<Pair<Int, String>> {
        return questionView.answerClicks()
    }

    override fun initSurfaceViews() {
        centerHostView = mediaPlayerHolder.createVideoView(context, true)
        // Clearing the container first keeps repeated calls from stacking several video views.
        centerSurfaceContainer.removeAllViews()
        centerHostView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        centerSurfaceContainer.addView(centerHostView)
    }

    override fun hideVideo() {
        // Hides only the host view; showVideo makes both the container and the host visible and
        // hands the view to the player.
        centerHostView.visibility = View.GONE
    }

    override fun blurIV(): ImageView {
        return blur
    }

    override fun showVideo() {
        centerSurfaceContainer.visibility = View.VISIBLE
        centerHostView.visibility = View.VISIBLE
        mediaPlayerHolder.setVideoView(centerHostView)
    }

    override fun moveContentUp(pixelsToMoveUp: Int) {
        // Bottom padding only, which also sets these views' other paddings to zero.
        questionView.setPadding(0, 0, 0, pixelsToMoveUp)
        answerView.setPadding(0, 0, 0, pixelsToMoveUp)
    }

    // Removes the top margin of the background's container
    private fun initBackgroundView() {
        // The cast assumes the container sits in a FrameLayout and throws otherwise; reassigning
        // layoutParams makes the changed margin take effect.
        onTheMoneyBackground.findViewById<RelativeLayout>(R.id.backgroundViewContainer)
            .apply {
                val params = layoutParams as FrameLayout.LayoutParams
                params.topMargin = 0
                layoutParams = params
            }
    }
}
