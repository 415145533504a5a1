/*
 * Drives one Raise the Bar round on screen: it inflates a layout with a polling question view, a
 * bar question view, a round result view and a host video container, then switches between them as
 * the presenter calls the interface methods. show attaches the presenter and hide detaches it, so
 * presenter calls are expected between those two. User input goes back out as Observables from the
 * polling answer clicks and the bar percentage changes. Most methods look up child views by id on
 * every call and act only on whichever of the polling or bar views is visible. hostView is
 * lateinit, so initSurfaceViews must run before showVideo or hideVideo, or they throw
 * UninitializedPropertyAccessException.
 */
package team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import io.reactivex.Observable

import java.util.Date

import javax.inject.Inject

import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.game.flow.model.Round
import team.uptech.strimmerz.domain.game.flow.model.RoundResult
import team.uptech.strimmerz.presentation.screens.games.model.QuestionVM
import team.uptech.strimmerz.presentation.screens.games.round.RoundView
import team.uptech.strimmerz.presentation.widget.RoundedCornersFrameLayout
import team.uptech.strimmerz.utils.UIUtils

class RaiseTheBarView : RoundView, RaiseTheBarViewInterface {

    /**
     * Filled by the in-game component at construction; the inject call uses a safe call, so this
     * needs that component to exist when the view is built, or the first access to presenter
     * throws.
     */
    @Inject
    protected lateinit var presenter: RaiseTheBarPresenter

    /**
     * Video surface created by initSurfaceViews and placed inside the rounded surface container.
     */
    private lateinit var hostView : View

    /**
     * Polling view height is 70% of the screen minus the status bar, pushed down by a status bar
     * top margin; with a 2000 px screen and an 80 px bar it is 1400 - 80 = 1320 px tall, so its
     * bottom edge lands at 1400 px.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.raise_the_bar_view, this)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        val layoutParams = findViewById<PollingView>(R.id.pollingView).layoutParams as MarginLayoutParams
        val barHeight = UIUtils.getStatusBarHeight(context)

        layoutParams.height =  (UIUtils.screenHeight(context) * 0.7f).toInt() - barHeight
        layoutParams.setMargins(0, barHeight, 0, 0)
        findViewById<PollingView>(R.id.pollingView).layoutParams = layoutParams
        // The getter is read again whenever a question or result is shown, so the host position
        // follows the measured height once layout has run.
        findViewById<FrameLayout>(R.id.hostViewContainer).y = HOST_Y_WITH_CHAT

    }

    /**
     * Same setup as the single-argument constructor, for inflation from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.raise_the_bar_view, this)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        val layoutParams = findViewById<PollingView>(R.id.pollingView).layoutParams as MarginLayoutParams
        val barHeight = UIUtils.getStatusBarHeight(context)

        layoutParams.height =  (UIUtils.screenHeight(context) * 0.7f).toInt() - barHeight
        layoutParams.setMargins(0, barHeight, 0, 0)
        findViewById<PollingView>(R.id.pollingView).layoutParams = layoutParams
        findViewById<FrameLayout>(R.id.hostViewContainer).y = HOST_Y_WITH_CHAT

    }

    /**
     * Same setup as the other constructors, with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.raise_the_bar_view, this)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        val layoutParams = findViewById<PollingView>(R.id.pollingView).layoutParams as MarginLayoutParams
        val barHeight = UIUtils.getStatusBarHeight(context)

        layoutParams.height =  (UIUtils.screenHeight(context) * 0.7f).toInt() - barHeight
        layoutParams.setMargins(0, barHeight, 0, 0)
        findViewById<PollingView>(R.id.pollingView).layoutParams = layoutParams
        findViewById<FrameLayout>(R.id.hostViewContainer).y = HOST_Y_WITH_CHAT

    }

    /**
     * Same setup as the other constructors, with both default style attribute and resource.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.raise_the_bar_view, this)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        val layoutParams = findViewById<PollingView>(R.id.pollingView).layoutParams as MarginLayoutParams
        val barHeight = UIUtils.getStatusBarHeight(context)

        layoutParams.height =  (UIUtils.screenHeight(context) * 0.7f).toInt() - barHeight
        layoutParams.setMargins(0, barHeight, 0, 0)
        findViewById<PollingView>(R.id.pollingView).layoutParams = layoutParams
        findViewById<FrameLayout>(R.id.hostViewContainer).y = HOST_Y_WITH_CHAT

    }

    /**
     * Places the host container so that its bottom sits above the polling view's bottom padding
     * (set by moveContentUp) plus a fixed host padding; with height 1800, padding 300, host 200
     * and padding 40 this gives 1800 - 300 - 200 - 40 = 1260.
     */
    private val HOST_Y_WITH_CHAT : Float
    get() {
        return (measuredHeight - findViewById<PollingView>(R.id.pollingView).paddingBottom).toFloat() - context.resources.getDimension(R.dimen.rtb_host_height) - context.resources.getDimension(R.dimen.rtb_host_bottom_padding)
    }

    /**
     * Uses the same formula as HOST_Y_WITH_CHAT, so both give the same value.
     */
    private val HOST_Y_WITHOUT_CHAT : Float
        get() {
            return (measuredHeight - findViewById<PollingView>(R.id.pollingView).paddingBottom).toFloat() - context.resources.getDimension(R.dimen.rtb_host_height) - context.resources.getDimension(R.dimen.rtb_host_bottom_padding)
        }

    override fun questionAnsweredEvents(): Observable<Int> {
        return findViewById<PollingView>(R.id.pollingView).answerClicks()
    }

    /**
     * Detaches before attaching so a repeated show starts from a single fresh attachment.
     */
    override fun show(round: Round) {
        presenter.detachView()
        presenter.attachView(this)
        visibility = View.VISIBLE
    }

    /**
     * The result view is hidden too, so it is not left showing when the round is shown again.
     */
    override fun hide() {
        presenter.detachView()
        visibility = View.GONE
        findViewById<RTBRoundResultView>(R.id.roundResultView).visibility = View.GONE
    }

    /**
     * Visibility set here is what setAnswersEnabled, updateQuestionProgress and showTimeIsUp check
     * to pick which child to update.
     */
    override fun showPollingQuestion(question: QuestionVM, answersEnabled: Boolean, roundName: String) {
        unblur()
        findViewById<PollingView>(R.id.pollingView).visibility = View.VISIBLE
        findViewById<BarView>(R.id.barView).visibility = View.GONE
        findViewById<PollingView>(R.id.pollingView).displayInfo(question, answersEnabled, roundName)

        findViewById<FrameLayout>(R.id.hostViewContainer).y = HOST_Y_WITH_CHAT
    }

    /**
     * reset runs before displayInfo so state from the previous bar question is cleared before the
     * new one is drawn.
     */
    override fun showBarQuestion(question: QuestionVM, answersEnabled: Boolean, roundName: String, currentScore: Int, totalScore: Int) {
        unblur()
        findViewById<BarView>(R.id.barView).visibility = View.VISIBLE
        findViewById<PollingView>(R.id.pollingView).visibility = View.GONE
        findViewById<BarView>(R.id.barView).reset()
        findViewById<BarView>(R.id.barView).displayInfo(question, answersEnabled, roundName, currentScore, totalScore)
        findViewById<FrameLayout>(R.id.hostViewContainer).y = HOST_Y_WITHOUT_CHAT
    }

    /**
     * Only the visible child is updated; if neither is visible the call does nothing.
     */
    override fun setAnswersEnabled(enabled: Boolean) {
        if (findViewById<PollingView>(R.id.pollingView).visibility == View.VISIBLE) {
            findViewById<PollingView>(R.id.pollingView).setAnswersEnabled(enabled)
        }

        if (findViewById<BarView>(R.id.barView).visibility == View.VISIBLE) {
            findViewById<BarView>(R.id.barView).setPercentageSelectorEnabled(enabled)
        }
    }

    /**
     * The bar view takes only the seconds and pulse flag; progressPercent is passed only to the
     * polling view.
     */
    override fun updateQuestionProgress(secondsLeft : Int?, progressPercent: Int?, shouldPlayPulseAnimation: Boolean) {
        if (findViewById<PollingView>(R.id.pollingView).visibility == View.VISIBLE) {
            findViewById<PollingView>(R.id.pollingView).updateQuestionProgress(secondsLeft, progressPercent, shouldPlayPulseAnimation)
        }
        if (findViewById<BarView>(R.id.barView).visibility == View.VISIBLE) {
            findViewById<BarView>(R.id.barView).setTimerValue(secondsLeft, shouldPlayPulseAnimation)
        }
    }

    /**
     * Polling hides its progress and highlights the chosen answer, while the bar hides its timer
     * and stops further input.
     */
    override fun showTimeIsUp() {
        if (findViewById<PollingView>(R.id.pollingView).visibility == View.VISIBLE) {
            findViewById<PollingView>(R.id.pollingView).hideProgress()
            findViewById<PollingView>(R.id.pollingView).highlightSelectedAnswer()
        }
        if (findViewById<BarView>(R.id.barView).visibility == View.VISIBLE) {
            findViewById<BarView>(R.id.barView).setTimerVisibility(false)
            findViewById<BarView>(R.id.barView).disableBar()
        }
    }

    /**
     * A null user answer is shown as 0 on the bar.
     */
    override fun displayCorrectPercentage(correctPercentage: Int, userAnswerPercentage: Int?, currentPointsLeft: Int, maxPoints: Int) {
        showCorrectPercentage(correctPercentage, userAnswerPercentage ?: 0, currentPointsLeft, maxPoints)
    }

    /**
     * With animation the result view starts one screen height below and slides up to 0, becoming
     * visible and blurring the background inside the callback; without animation it is placed at y
     * = 0 at once and no blur is applied.
     */
    override fun showRoundResult(shouldAnimate: Boolean, result: RoundResult.RaiseTheBar, roundBufferTime: Date, username: String, gifLink: String, isPlaying : Boolean) {
        findViewById<FrameLayout>(R.id.hostViewContainer).y = HOST_Y_WITHOUT_CHAT
        if (shouldAnimate) {
            findViewById<RTBRoundResultView>(R.id.roundResultView).translationY = UIUtils.screenHeight(context).toFloat()
            findViewById<RTBRoundResultView>(R.id.roundResultView).displayData(result, username, gifLink, isPlaying)
            UIUtils.animateViewYTranslation(findViewById<RTBRoundResultView>(R.id.roundResultView), UIUtils.screenHeight(context), 0f, {
                findViewById<RTBRoundResultView>(R.id.roundResultView).visibility = View.VISIBLE
                blur()
            })
        } else {
            findViewById<RTBRoundResultView>(R.id.roundResultView).displayData(result, username, gifLink, isPlaying)
            findViewById<RTBRoundResultView>(R.id.roundResultView).y = 0f
            findViewById<RTBRoundResultView>(R.id.roundResultView).visibility = View.VISIBLE
        }
    }

    /**
     * Sends the correct and user percentages to the bar, then updates the displayed score.
     */
    fun showCorrectPercentage(correctPercentage: Int, userAnswerPercentage: Int, currentPointsLeft: Int, maxPoints: Int) {
        findViewById<BarView>(R.id.barView).displayCorrectPercentage(correctPercentage, userAnswerPercentage)
        findViewById<BarView>(R.id.barView).displayNewScore(currentPointsLeft, maxPoints)
    }

    override fun showLifelineUsed(oldRoundPoints: Int, oldTotalPoints: Int, newRoundPoints: Int, newTotalPoints: Int, maxPoints: Int) {
        findViewById<RTBRoundResultView>(R.id.roundResultView).showLifelineUsedAnimation(oldRoundPoints, oldTotalPoints, newRoundPoints, newTotalPoints, maxPoints)
    }

    /**
     * Exposed to the presenter as the source of the user's bar answer.
     */
    override fun getBarPercentageChanges(): Observable<Int> {
        return findViewById<BarView>(R.id.barView).percentageChanges
    }

    /**
     * Slides the result view down one screen height; the first lambda removes the blur and the
     * second sets it to GONE.
     */
    override fun hideRoundResult() {
        UIUtils.animateViewYTranslation(findViewById<RTBRoundResultView>(R.id.roundResultView), 0f, UIUtils.screenHeight(context), {
            unblur()
        }, {
            findViewById<RTBRoundResultView>(R.id.roundResultView).visibility = View.GONE
        })
    }

    /**
     * The container is cleared before adding, so repeated calls replace the surface instead of
     * stacking several.
     */
    override fun initSurfaceViews() {
        hostView = mediaPlayerHolder.createVideoView(context, true)
        findViewById<RoundedCornersFrameLayout>(R.id.raiseTheBarSurfaceContainer).removeAllViews()
        hostView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        findViewById<RoundedCornersFrameLayout>(R.id.raiseTheBarSurfaceContainer).addView(hostView)
    }

    /**
     * Binds the media player holder to this surface each time the video is shown.
     */
    override fun showVideo() {
        hostView.visibility = View.VISIBLE
        mediaPlayerHolder.setVideoView(hostView)
    }

    /**
     * Only hides the surface; the holder binding made in showVideo is left as is.
     */
    override fun hideVideo() {
        hostView.visibility = View.GONE
    }


    /**
     * Sets only a bottom padding on all three content views, resetting their other paddings to 0;
     * the polling view padding also feeds the host position getters.
     */
    override fun moveContentUp(pixelsToMoveUp: Int) {
        findViewById<PollingView>(R.id.pollingView).setPadding(0, 0, 0, pixelsToMoveUp)
        findViewById<BarView>(R.id.barView).setPadding(0, 0, 0, pixelsToMoveUp)
        findViewById<RTBRoundResultView>(R.id.roundResultView).setPadding(0, 0,0, pixelsToMoveUp)
    }

    /**
     * When confettiWindow is null the animation is skipped.
     */
    override fun playConfettiAnimation(emittingDuration: Long, animationDuration: Long) {
        confettiWindow?.playConfettiAnimation(emittingDuration, animationDuration)
    }

    override fun stopConfettiAnimation() {
        confettiWindow?.stopConfettiAnimation()
    }

    override fun blurIV() : ImageView {
        return findViewById(R.id.blur)
    }

}
