/*
 * A FrameLayout that shows the outcome of a Raise the Bar round: one result row per answer, the
 * points lost this round, the remaining total out of the maximum, a circle-cropped GIF and a heart
 * GIF overlay. The caller calls displayData first to fill every view from a
 * RoundResult.RaiseTheBar. It may then call showLifelineUsedAnimation, which counts the round and
 * total figures from old to new values and fades the heart overlay out. Both paths write text only
 * through showRoundPoints and showTotalScore.
 */
package team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.rtb_round_result_layout.view.*

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.game.flow.model.RoundResult
import team.uptech.strimmerz.presentation.widget.ProgressWidget
import team.uptech.strimmerz.presentation.widget.progress_widget.EndRoundResultWidget

class RTBRoundResultView : FrameLayout {

    companion object {
        const val HEART_ANIMATION_DURATION = 2500L
        const val LIFELINE_POINTS_ANIMATION_DURATION = 1000L
        const val LIFELINES_BANNER_SLIDE_ANIMATION_DURATION = 200L
    }

    /**
     * Every constructor inflates the same layout into this view, so the synthetic view references
     * such as roundScoreTV resolve whichever constructor is used.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.rtb_round_result_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.rtb_round_result_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs, defStyleAttr
    ) {
        inflate(context, R.layout.rtb_round_result_layout, this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.rtb_round_result_layout, this)
    }

    fun displayData(
        roundResult: RoundResult.RaiseTheBar,
        username: String,
        gifLink: String,
        isPlaying: Boolean
    ) {
        // Rows are rebuilt before anything else, so calling displayData again replaces the old
        // rows instead of adding to them.
        initResults(roundResult)
        showRoundPoints(roundResult.roundResultPoints.lostInThisRoundPoints)
        // A playing user sees the per-round results, and an eliminated user sees only the
        // eliminated text.
        if (isPlaying) {
            barResultsContainer.visibility = View.VISIBLE
            eliminatedTV.visibility = View.GONE
        } else {
            barResultsContainer.visibility = View.GONE
            eliminatedTV.visibility = View.VISIBLE
        }
        Glide.with(this)
            .asGif()
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .load(gifLink)
            .into(gifIV)
        // The total is drawn at once here; the animated path only changes it later from
        // showLifelineUsedAnimation.
        showTotalScore(
            roundResult.roundResultPoints.currentPointsLeft,
            roundResult.roundResultPoints.maxPoints
        )
        Glide.with(this)
            .asGif()
            .load(R.drawable.heart_anim)
            .into(heartAnimationIV)
    }

    private fun initResults(roundResult: RoundResult.RaiseTheBar) {
        // Clearing first keeps the row count equal to the number of answers on repeated calls.
        roundResultsContainer.removeAllViews()
        roundResultsContainer.visibility = View.VISIBLE

        roundResult.whoAnsweredWhat.answers.forEach { (optionText, optionStatsText, progress) ->
            val endRoundResultWidget =
                EndRoundResultWidget(context)
            endRoundResultWidget.setOptionText(optionText)
            endRoundResultWidget.setOptionStatsText(optionStatsText)
            // The progress fraction becomes a whole percentage by truncation, so 0.456 becomes 45.
            endRoundResultWidget.setProgress((progress * 100).toInt())

            val heightPX = context.resources.getDimensionPixelSize(R.dimen.end_of_round_result_height)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPX)
            endRoundResultWidget.setViewType(ProgressWidget.POSITIVE)
            // Each row gets a 12dp top margin, and its height comes from the dimension resource.
            params.topMargin = context.dip(12)
            endRoundResultWidget.layoutParams = params

            roundResultsContainer.addView(endRoundResultWidget)
        }

    }

    fun showLifelineUsedAnimation(
        oldRoundPoints: Int,
        oldTotalPoints: Int,
        newRoundPoints: Int,
        newTotalPoints: Int,
        maxPoints: Int
    ) {
        // The final total is set first, then the animator below overwrites it from oldTotalPoints
        // upward on each frame, ending on the same value.
        showTotalScore(newTotalPoints, maxPoints)

        // Both counters run in one AnimatorSet, so they share the 1000 ms duration and the
        // accelerate-decelerate curve and finish together.
        val roundScoreAnimation = ValueAnimator.ofInt(oldRoundPoints, newRoundPoints)
        roundScoreAnimation.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            showRoundPoints(value)
        }

        val totalScoreAnimation = ValueAnimator.ofInt(oldTotalPoints, newTotalPoints)
        totalScoreAnimation.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            showTotalScore(value, maxPoints)
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(roundScoreAnimation, totalScoreAnimation)
        animatorSet.duration = LIFELINE_POINTS_ANIMATION_DURATION
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()

        // The heart overlay is shown at full opacity and imageView is hidden while the heart
        // plays.
        heartAnimationIV.alpha = 1f
        imageView.visibility = View.INVISIBLE
        // Handler() posts to the calling thread's Looper. After HEART_ANIMATION_DURATION (2500 ms)
        // the heart fades out over 500 ms, and only when the fade ends does imageView reappear.
        Handler().postDelayed(Runnable {
            heartAnimationIV.animate()
                .alpha(0f)
                .setDuration(500L)
                .withEndAction {
                    imageView.visibility = View.VISIBLE
                }
                .start()
        }, HEART_ANIMATION_DURATION)
    }

    private fun showRoundPoints(lostInThisRoundPoints: Int) {
        // Zero or negative values are printed as they are, and positive values go through the
        // negative-points template, so a loss of 20 is formatted by that template rather than
        // printed as "20".
        roundScoreTV.text =
            if (lostInThisRoundPoints <= 0) "$lostInThisRoundPoints"
            else context.getString(R.string.negative_points_template, lostInThisRoundPoints)
    }

    private fun showTotalScore(currentPointsLeft: Int, maxPoints: Int) {
        val spannableTotalScore = SpannableString(
            context.getString(
                R.string.end_of_round_total_score_template,
                currentPointsLeft,
                maxPoints
            )
        )
        // Both spans start at the digit count of currentPointsLeft, so they cover everything after
        // the leading number when the template puts that number first. For 40 of 100 they start at
        // index 2, and for -5 the start is 2 because the sign counts.
        spannableTotalScore.setSpan(
            AbsoluteSizeSpan(12, true),
            currentPointsLeft.toString().length,
            spannableTotalScore.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The colour span uses the same range as the size span, so the smaller 12sp text and the
        // wisteria colour always apply together.
        spannableTotalScore.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.wisteria)),
            currentPointsLeft.toString().length,
            spannableTotalScore.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        totalScoreTV.text = spannableTotalScore
    }
}
