/*
 * An Android view for a letter-guessing round with an on-screen keyboard, an answer view, a
 * countdown ring and a round-result panel. Each constructor inflates the layout and injects the
 * presenter and sound player, and show and hide attach and detach the presenter. The remaining
 * overrides change the UI when the view interface calls them: a new question, the outcome of each
 * letter, the pause after a wrong letter, and the swap from the question container to the result
 * panel. Key presses go out through letterEnteredEvents, and each one plays a key sound. Lifeline
 * and video hooks are mostly empty.
 */
package team.uptech.strimmerz.presentation.screens.games.round.picture_this

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.util.Date

import javax.inject.Inject

import kotlinx.android.synthetic.main.picture_this_view.view.*

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.game.flow.model.Round
import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM
import team.uptech.strimmerz.presentation.screens.games.round.RoundView
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface
import team.uptech.strimmerz.presentation.screens.games.round.SoundUtils
import team.uptech.strimmerz.utils.CustomTypefaceSpan
import team.uptech.strimmerz.utils.TextUtils
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError

class PictureThisView : RoundView, PictureThisViewInterface {

    /**
     * Both fields are set only if inGameComponent is non-null at construction; otherwise the first
     * access throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: PictureThisPresenter
    @Inject protected lateinit var soundPlayer: SoundPlayerInterface

    private var timerDisposable : Disposable? = null
    /**
     * Invoked from showRoundResult and showVideo; when null, those calls do nothing for video.
     */
    var showVideoListener : (() -> Unit)? = null

    /**
     * Inflating into this must come first so the synthetic view references below resolve to the
     * inflated children.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.picture_this_view, this)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)

        incorrectProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.incorrect_letter_progress)
        timerView.setPaintSpecsFromResources(
            android.R.color.white,
            context.dip(1).toFloat(),
            R.color.white34)
        timerView.reversed = true
    }


    /**
     * Used by XML inflation; it does the same setup as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.picture_this_view, this);
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)

         incorrectProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.incorrect_letter_progress)
         timerView.setPaintSpecsFromResources(
             android.R.color.white,
             context.dip(1).toFloat(),
             R.color.white34)
         timerView.reversed = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.picture_this_view, this);
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)

        incorrectProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.incorrect_letter_progress)
        timerView.setPaintSpecsFromResources(
            android.R.color.white,
            context.dip(1).toFloat(),
            R.color.white34)
        timerView.reversed = true
    }

    override fun initSurfaceViews() {}

    /**
     * The view is made visible before the presenter is attached, so presenter callbacks update a
     * shown view.
     */
    override fun show(round: Round) {
        visibility = View.VISIBLE
        presenter.attachView(this)
    }

    override fun hide() {
        visibility = View.GONE
        presenter.detachView()
    }

    override fun updateQuestionProgress(
        secondsLeft: Int?,
        progressPercent: Int?,
        shouldPlayPulseAnimation: Boolean
    ) {
        // The seconds text changes only while secondsTV is visible; after a win
        // showTimerContent(true) hides it, so later ticks leave the checkmark in place.
        secondsLeft?.let {
            if (secondsTV.visibility == View.VISIBLE) {
                secondsTV.text = secondsLeft.toString()
            }
            if (shouldPlayPulseAnimation)
                UIUtils.playPulseAnimation(timerContainer, 700, 200, 1f)
        }
        progressPercent?.let {
            timerView.progress = progressPercent
        }
    }

    override fun showQuestion(question: PTQuestionVM) {
        UIUtils.animateFadeIn(container)
        showQuestionContent(question)
    }

    /**
     * Resets the keyboard and the answer view and restores the uncompleted timer look before
     * showing the score.
     */
    private fun showQuestionContent(question: PTQuestionVM) {
        keyboard.removeHighlight()
        answerView.setNewText(question.word, question.word)
        keyboard.resetKeys()
        keyboard.isEnabled = true
        showTimerContent(isCompleted = false)

        var scoreText = SpannableString("Score: ${question.score}")
        // zipWith runs the span setup only once both fonts have loaded. For score 120, "Score:
        // 120" gets bold on "120" and the regular font on "Score: ". If either font fails, the
        // error is logged and scoreTV keeps its old text.
        UIUtils.font(R.font.gotham_rnd_book, context)
            .zipWith(UIUtils.font(R.font.gotham_rnd_bold, context), BiFunction<Typeface, Typeface, Unit> { font, boldFont ->
                scoreText = TextUtils.setupSpans(scoreText, question.score, CustomTypefaceSpan(boldFont))
                scoreText = TextUtils.setupSpans(scoreText, "Score: ", CustomTypefaceSpan(font))
                scoreTV.text = scoreText
            })
            .subscribe({}, { logError(it) })
    }

    override fun showIsLetterCorrect(
        letter: String,
        correct: Boolean,
        word: List<String>,
        roundFinished: Boolean,
        message: String?
    ) {
        // The pressed key is disabled and highlighted in both cases, so a letter cannot be entered
        // twice.
        keyboard.disableAndHighlightUsedKey(letter, correct)

        if (correct) {
            keyboard.removeHighlight()
            answerView.updateExistingText(word)
            // The keyboard is re-enabled only while the round goes on; on a wrong letter it is
            // left as it is.
            if (!roundFinished)
                keyboard.isEnabled = true
        } else {
            incorrectLetterContainer.visibility = View.VISIBLE
            incorrectLetter.text = letter
            keyboard.highlightKey(letter)
        }
        showTimerContent(isCompleted = false)
    }

    /**
     * The checkmark and the seconds counter are mutually exclusive, and the ring background is
     * switched to match.
     */
    private fun showTimerContent(isCompleted: Boolean) {
        checkmarkIV.visibility = if (isCompleted) View.VISIBLE else View.GONE
        secondsTV.visibility = if (isCompleted) View.GONE else View.VISIBLE

        if (isCompleted)
            timerBg.setBackgroundResource(R.drawable.pt_progress_completed_bg)
        else
            timerBg.setBackgroundResource(R.drawable.pt_progress_bg)
    }


    override fun showWonRound(word: List<String>, message: String) {
        answerView.showWonRound(word)
        showTimerContent(isCompleted = true)
    }

    override fun showIncorrectAnswerTimeLeft(secondsLeft: Int?, progress: Int) {
        // Show the time left before user can enter a letter again, since it was an incorrect answer
        secondsLeft?.let { tryInNSeconds.text = context.getString(R.string.try_one_more_in, it) }
        // This value is measured against the max from setMaxForIncorrectAnswer, so that must be
        // set first; with max 5 and progress 3 the bar is 60% full.
        incorrectProgressBar.progress = progress
    }

    override fun setMaxForIncorrectAnswer(max: Int) {
        incorrectProgressBar.max = max
    }

    override fun stopIncorrectTimer() {
        // INVISIBLE rather than GONE keeps the panel's space, so the surrounding layout does not
        // shift.
        incorrectLetterContainer.visibility = View.INVISIBLE
        timerDisposable?.dispose()
        keyboard.removeHighlight()
    }

    override fun showAnswer(correct: Boolean, correctAnswer: List<String>, isUserStillInGame: Boolean) {
        incorrectLetterContainer.visibility = View.INVISIBLE
        answerView.showCorrectAnswer(correctAnswer)
    }

    /**
     * The result data is bound before any fade, so the panel never appears empty.
     */
    override fun showRoundResult(
        result: RoundResultVM.PTVM,
        roundBufferTime: Date,
        username: String,
        gifLink: String,
        isPlaying: Boolean,
        shouldAnimate: Boolean
    ) {
        keyboard.resetKeys()
        roundResultView.displayData(result)
        showVideoListener?.let { it() }
        if (shouldAnimate) {
            showRoundResultWithAnimation()
        } else {
            showRoundResultWithoutAnimation()
        }
    }

    private fun showRoundResultWithAnimation() {
        // The fade-in starts only after the container has faded out, and the panel becomes visible
        // as that fade-in starts.
        UIUtils.animateFadeOut(container) {
            UIUtils.animateFadeIn(roundResultView, onStart = { roundResultView.visibility = View.VISIBLE })
        }
    }

    private fun showRoundResultWithoutAnimation() {
        // The container is hidden with alpha, not visibility, so it keeps its layout space.
        container.alpha = 0F
        roundResultView.alpha = 1F
        roundResultView.visibility = View.VISIBLE
    }

    override fun setAnswersEnabled(enabled: Boolean) {
        keyboard.isEnabled = enabled
    }

    override fun hideRoundResult() {
        // Visibility is set to GONE only after the fade-out ends; the question container comes
        // back through showQuestion's fade-in.
        UIUtils.animateFadeOut(roundResultView) { roundResultView.visibility = View.GONE }
    }

    override fun blurIV(): ImageView {
        return blur
    }

    override fun disableLifelineClicks() {
    }

    override fun hideVideo() {
    }

    override fun showVideo() {
        showVideoListener?.let { it() }
    }

    override fun letterEnteredEvents(): Observable<String> {
        // The sound plays as a side effect of each emitted key, so it sounds only while the stream
        // is subscribed.
        return keyboard.keyClicks().doOnNext { soundPlayer.play(SoundUtils.PT_KEY_PRESS) }
    }

    override fun useLifelineClicks(): Observable<Unit> {
        // Completes at once with no items, so this round never emits a lifeline use.
        return Observable.empty()
    }

    override fun showTimeIsUp() {}

    override fun showLifelineUsed(
        oldRoundPoints: Int,
        oldTotalPoints: Int,
        newRoundPoints: Int,
        newTotalPoints: Int
    ) {
    }

    override fun moveContentUp(pixelsToMoveUp: Int) {
        // Only the bottom padding is set and the other sides go to 0; both the question and the
        // result panel shift by the same amount.
        container.setPadding(0, 0, 0, pixelsToMoveUp)
        roundResultView.setPadding(0,0,0, pixelsToMoveUp)
    }

}
