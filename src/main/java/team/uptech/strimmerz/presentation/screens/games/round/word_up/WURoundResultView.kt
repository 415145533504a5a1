/*
 * Shows the end-of-round results screen for the word game: a list of answer rows, the round and
 * total scores, and a square container for the host's video surface. Every constructor performs
 * the same setup: it injects the sound and vibration players, inflates the layout and sizes the
 * host container from the screen width. displayData builds a new WUResultsAdapter from the round
 * stats and must run before flipAnswerContainers has any effect. showLifelineUsedAnimation counts
 * both scores from their old to their new values and briefly shows the heart GIF.
 */
package team.uptech.strimmerz.presentation.screens.games.round.word_up

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import javax.inject.Inject
import kotlinx.android.synthetic.main.wu_round_result_layout.view.*
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface
import team.uptech.strimmerz.utils.UIUtils

class WURoundResultView : FrameLayout {
    /**
     * Pixel offset read from the dimension resource. It is added to the width-based margin above
     * the host container.
     */
    private val topMargin: Int
    /**
     * Stays null until displayData runs, so flipAnswerContainers does nothing before that. It is
     * replaced on each displayData call.
     */
    private var adapter: WUResultsAdapter? = null

    @Inject
    lateinit var soundPlayer: SoundPlayerInterface

    @Inject
    lateinit var vibrationManager: VibrationManagerInterface

    constructor(context: Context) : super(context) {
        topMargin = context.resources.getDimensionPixelSize(R.dimen.wu_end_round_top_margin)
        // The injection only happens when inGameComponent is non-null. soundPlayer and
        // vibrationManager are lateinit, so they must be injected before initResults reads them.
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        // The layout must be inflated before any synthetic view reference below, because those
        // references look up children of this view.
        inflate(context, R.layout.wu_round_result_layout, this)
        roundResultsRV.layoutManager = LinearLayoutManager(context)

        // The cast assumes hostSurfaceContainer sits inside a ConstraintLayout. On a 1080 px wide
        // screen it becomes 248 px square (1080 × 0.23 = 248.4, truncated), with a top margin of
        // topMargin + 78 px (1080 × 0.073 = 78.84).
        val params = hostSurfaceContainer.layoutParams as ConstraintLayout.LayoutParams
        params.width = (UIUtils.screenWidth(context) * HOST_SURFACE_SIZE_MULTIPLIER).toInt()
        params.height = (UIUtils.screenWidth(context) * HOST_SURFACE_SIZE_MULTIPLIER).toInt()
        params.setMargins(
                0,
                topMargin + (UIUtils.screenWidth(context) * HOST_SURFACE_MARGIN_MULTIPLIER).toInt(),
                0,
                0
        )
        hostSurfaceContainer.layoutParams = params
        // Uses a custom item animator for row changes in place of the RecyclerView default.
        roundResultsRV.itemAnimator = WUChangeItemAnimator()
        // Loads the heart animation as a GIF. It stays invisible until showLifelineUsedAnimation
        // sets its alpha to 1.
        Glide.with(this).asGif().load(R.drawable.heart_anim).into(heartAnimationIV)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        topMargin = context.resources.getDimensionPixelSize(R.dimen.wu_end_round_top_margin)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        inflate(context, R.layout.wu_round_result_layout, this)

        roundResultsRV.layoutManager = LinearLayoutManager(context)
        val params = hostSurfaceContainer.layoutParams as ConstraintLayout.LayoutParams
        params.width = (UIUtils.screenWidth(context) * HOST_SURFACE_SIZE_MULTIPLIER).toInt()
        params.height = (UIUtils.screenWidth(context) * HOST_SURFACE_SIZE_MULTIPLIER).toInt()
        params.setMargins(
                0,
                topMargin + (UIUtils.screenWidth(context) * HOST_SURFACE_MARGIN_MULTIPLIER).toInt(),
                0,
                0
        )
        hostSurfaceContainer.layoutParams = params
        roundResultsRV.itemAnimator = WUChangeItemAnimator()
        Glide.with(this).asGif().load(R.drawable.heart_anim).into(heartAnimationIV)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        topMargin = context.resources.getDimensionPixelSize(R.dimen.wu_end_round_top_margin)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        inflate(context, R.layout.wu_round_result_layout, this)

        roundResultsRV.layoutManager = LinearLayoutManager(context)
        val params = hostSurfaceContainer.layoutParams as ConstraintLayout.LayoutParams
        params.width = (UIUtils.screenWidth(context) * HOST_SURFACE_SIZE_MULTIPLIER).toInt()
        params.height = (UIUtils.screenWidth(context) * HOST_SURFACE_SIZE_MULTIPLIER).toInt()
        params.setMargins(
                0,
                topMargin + (UIUtils.screenWidth(context) * HOST_SURFACE_MARGIN_MULTIPLIER).toInt(),
                0,
                0
        )
        hostSurfaceContainer.layoutParams = params
        roundResultsRV.itemAnimator = WUChangeItemAnimator()
        Glide.with(this).asGif().load(R.drawable.heart_anim).into(heartAnimationIV)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        topMargin = context.resources.getDimensionPixelSize(R.dimen.wu_end_round_top_margin)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        inflate(context, R.layout.wu_round_result_layout, this)

        roundResultsRV.layoutManager = LinearLayoutManager(context)
        val params = hostSurfaceContainer.layoutParams as ConstraintLayout.LayoutParams
        params.width = (UIUtils.screenWidth(context) * HOST_SURFACE_SIZE_MULTIPLIER).toInt()
        params.height = (UIUtils.screenWidth(context) * HOST_SURFACE_SIZE_MULTIPLIER).toInt()
        params.setMargins(
                0,
                topMargin + (UIUtils.screenWidth(context) * HOST_SURFACE_MARGIN_MULTIPLIER).toInt(),
                0,
                0
        )
        hostSurfaceContainer.layoutParams = params
        roundResultsRV.itemAnimator = WUChangeItemAnimator()
        Glide.with(this).asGif().load(R.drawable.heart_anim).into(heartAnimationIV)
    }

    fun flipAnswerContainers() {
        // The flip animation is delegated to the current adapter.
        adapter?.playFlipAnimation()
    }

    fun displayData(roundResult: RoundResultVM.WordUpVM, isPlaying: Boolean) {
        // The adapter is rebuilt first, so the list and the score texts reflect the same
        // RoundResultVM.
        initResults(roundResult)
        roundScoreTV.text = roundResult.pointsInThisRound.toString()
        totalScoreTV.text = roundResult.currentPoints.toString()
        // A player still in the game sees the score bar. Otherwise the bar is removed from layout
        // and the eliminated label is shown in its place.
        if (isPlaying) {
            barResultsContainer.visibility = View.VISIBLE
            eliminatedTV.visibility = View.GONE
        } else {
            barResultsContainer.visibility = View.GONE
            eliminatedTV.visibility = View.VISIBLE
        }
    }

    fun replaceMediaPlayerView(newView: View) {
        // Clears the container so that it holds only one media view at a time. The new view is
        // stretched to fill the square sized in the constructor.
        hostSurfaceContainer.removeAllViews()
        newView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        hostSurfaceContainer.addView(newView)
    }

    private fun initResults(roundResult: RoundResultVM.WordUpVM) {
        val stats = roundResult.stats
        adapter = WUResultsAdapter(stats, soundPlayer, vibrationManager, context)
        // Passing true to swapAdapter removes and recycles the rows bound to the previous adapter,
        // so no views are reused across rounds.
        roundResultsRV.swapAdapter(adapter, true)
    }

    fun showLifelineUsedAnimation(oldRoundPoints: Int, oldTotalPoints: Int, newRoundPoints: Int, newTotalPoints: Int) {
        showTotalScore(newTotalPoints)
        // Both counters tick together over 1000 ms with ease-in and ease-out. For example, a round
        // score of 40 counts up to 60 while the total goes from 200 to 220.
        val roundPointsAnim = ValueAnimator.ofInt(oldRoundPoints, newRoundPoints)
        roundPointsAnim.addUpdateListener { showRoundPoints(it.animatedValue as Int) }

        val totalPointsAnim = ValueAnimator.ofInt(oldTotalPoints, newTotalPoints)
        totalPointsAnim.addUpdateListener { showTotalScore(it.animatedValue as Int) }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(roundPointsAnim, totalPointsAnim)
        animatorSet.duration = 1000
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()

        // Makes the heart visible at once. The delayed fade below starts at 2500 ms and ends at
        // about 3000 ms.
        heartAnimationIV.alpha = 1f

        // Fade the heart animation out after it has been shown for a while
        Handler().postDelayed({ heartAnimationIV.animate().alpha(0f).setDuration(500).start() }, 2500)
    }

    /**
     * Called on each animation frame with the interpolated round value.
     */
    private fun showRoundPoints(earnedPoints: Int) {
        roundScoreTV.text = earnedPoints.toString()
    }

    /**
     * Used both for the immediate final total and for each animation frame of the total counter.
     */
    private fun showTotalScore(totalScore: Int) {
        totalScoreTV.text = totalScore.toString()
    }

    companion object {
        // Host surface size and top offset as fractions of the screen width
        private const val HOST_SURFACE_SIZE_MULTIPLIER = 0.23
        private const val HOST_SURFACE_MARGIN_MULTIPLIER = 0.073
    }
}
