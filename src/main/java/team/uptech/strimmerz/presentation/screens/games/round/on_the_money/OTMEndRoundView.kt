/*
 * Builds the end-of-round screen for this game mode: a correctness badge and caption, the round
 * and total scores, a circle-cropped GIF and one result bar per answer option. Every constructor
 * inflates the same layout and starts the heart GIF. displayInfo rebuilds the result bars from
 * scratch on each call and marks the user's pick by matching its text. showLifelineUsed makes the
 * heart fully opaque, fades it out after a delay, overwrites both scores and sets the badge to
 * CORRECT without changing its visibility.
 */
package team.uptech.strimmerz.presentation.screens.games.round.on_the_money

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.otm_end_round_view_layout.view.*

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CorrectnessView
import team.uptech.strimmerz.presentation.widget.ProgressWidget
import team.uptech.strimmerz.presentation.widget.progress_widget.EndRoundResultWidget

class OTMEndRoundView : FrameLayout {
    /**
     * Floor for small bars: any percentage from 1 up to one below this value is drawn at this
     * value, while zero stays zero, so an option nobody picked still shows an empty bar.
     */
    val MIN_PROGRESS_VALUE = 15

    /**
     * The four constructors repeat the same inflate and GIF load, so a change to setup must be
     * made in each of them.
     */
    constructor(context: Context?) : super(context) {
        FrameLayout.inflate(getContext(), R.layout.otm_end_round_view_layout, this)
        Glide.with(this).asGif().load(R.drawable.heart_anim).into(heartAnimationIV)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        FrameLayout.inflate(getContext(), R.layout.otm_end_round_view_layout, this)
        Glide.with(this).asGif().load(R.drawable.heart_anim).into(heartAnimationIV)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        FrameLayout.inflate(getContext(), R.layout.otm_end_round_view_layout, this)
        Glide.with(this).asGif().load(R.drawable.heart_anim).into(heartAnimationIV)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        FrameLayout.inflate(getContext(), R.layout.otm_end_round_view_layout, this)
        Glide.with(this).asGif().load(R.drawable.heart_anim).into(heartAnimationIV)
    }


    fun displayInfo(wasPlaying: Boolean,
                    wasCorrect: Boolean,
                    answersStats: List<AnswerStatsModel>,
                    appUserChoice: String?,
                    gifLink: String,
                    totalScore: String,
                    roundScore: String) {

        // Nothing is drawn while context is null. Clearing the container stops repeated calls from
        // stacking duplicate bars, and it also resets childCount for the first-bar margin check
        // below.
        context?.let { context ->
            roundResultsContainer.removeAllViews()

            // For a user who wasn't playing, the badge and caption are still filled in, then
            // hidden. The caption goes INVISIBLE and keeps its space; the badge goes GONE and
            // gives its space up.
            if (!wasPlaying) {
                correctnessView.setViewState(CorrectnessView.State.ELIMINATED)
                correctnessText.text = context.getString(R.string.answer_view_eliminated_text)
                correctnessText.visibility = View.INVISIBLE
                correctnessView.visibility = View.GONE
            } else {
                // Both playing branches set the badge VISIBLE again because an earlier call for a
                // non-playing user may have left it GONE.
                if (wasCorrect) {
                    correctnessView.visibility = View.VISIBLE
                    correctnessView.setViewState(CorrectnessView.State.CORRECT)
                    correctnessText.text = context.getString(R.string.answer_view_correct_text)
                    correctnessText.visibility = View.VISIBLE
                } else {
                    correctnessView.visibility = View.VISIBLE
                    correctnessView.setViewState(CorrectnessView.State.INCORRECT)
                    correctnessText.text = context.getString(R.string.answer_view_incorrect_text)
                    correctnessText.visibility = View.VISIBLE
                }
            }


            totalScoreTV.text = totalScore
            roundScoreTV.text = roundScore


            Glide.with(this)
                    .asGif()
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .load(gifLink)
                    .into(gifIV)

            for (answerStatsModel in answersStats) {

                var widget = EndRoundResultWidget(context)


                // Small non-zero percentages are raised so the bar stays visible
                val decentProgressValue = MIN_PROGRESS_VALUE - 1
                // With a floor of 15 the range is 1..14, so 5 and 14 become 15, 0 stays 0, and 15
                // or more passes unchanged; negative values also pass unchanged.
                if (answerStatsModel.percentage in 1..decentProgressValue) {
                    widget.setProgress(MIN_PROGRESS_VALUE)
                } else {
                    widget.setProgress(answerStatsModel.percentage)
                }

                widget.setOptionText(answerStatsModel.answer)

                widget.setOptionStatsText(answerStatsModel.subtitle)



                // The bar fills the width, and its height comes from a dimension resource;
                // LinearLayout params are used so the top margin can be set below.
                widget.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        context.resources.getDimensionPixelSize(R.dimen.end_of_round_result_height))

                // Only bars after the first get an 18dp top margin, so the bars are spaced without
                // a gap above the first one.
                if (roundResultsContainer.childCount > 0) {
                    (widget.layoutParams as LinearLayout.LayoutParams).topMargin =
                            getContext().dip(18)
                }


                // This DEFAULT type can still be replaced by the check below if appUserChoice
                // matches this option.
                if (!wasPlaying) {
                    widget.setViewType(ProgressWidget.DEFAULT)
                }


                // Matching is exact string equality on the answer text, so every option with the
                // chosen text is marked. A null choice leaves all bars in the type they already
                // have.
                if (appUserChoice != null && answerStatsModel.answer == appUserChoice) {
                    if (wasCorrect) {
                        widget.setViewType(ProgressWidget.POSITIVE)
                    } else {
                        widget.setViewType(ProgressWidget.NEGATIVE)
                    }
                }

                roundResultsContainer.addView(widget)
            }

        }
    }

    /**
     * answer is both the bar's label and the key compared with the user's choice; percentage
     * drives the bar's progress.
     */
    data class AnswerStatsModel(val answer: String,
                                val subtitle: String,
                                val percentage: Int)

    /**
     * Handler() with no arguments binds to the calling thread's looper, so this must run on a
     * thread that has one, such as the main thread. The heart stays opaque for 2500 ms, then fades
     * over 500 ms, about 3 s in all.
     */
    fun showLifelineUsed(totalScore: String, roundPoints: String) {

        heartAnimationIV.alpha = 1f
        Handler().postDelayed({ heartAnimationIV.animate().alpha(0f)
                .setDuration(500).start() }, 2500)


        roundScoreTV.text = roundPoints
        totalScoreTV.text = totalScore


        correctnessView.setViewState(CorrectnessView.State.CORRECT)
    }
}
