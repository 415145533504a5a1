/*
 * A custom FrameLayout that shows the result of a hunt round. Every constructor inflates the same
 * layout into this view. displayData rebuilds the list of progress bars, one per answer stat, and
 * replaceMediaPlayerView swaps the only child of the media host container. Both clear their
 * container first, so calling either again replaces the content rather than adding to it.
 */
package team.uptech.strimmerz.presentation.screens.games.round.hunt

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import kotlinx.android.synthetic.main.hunt_round_result_layout.view.*

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM
import team.uptech.strimmerz.presentation.widget.ProgressWidget
import team.uptech.strimmerz.presentation.widget.progress_widget.TheHuntProgressWidget

class HuntRoundResultView: FrameLayout {
    constructor(context: Context): super(context) {
        inflate(context, R.layout.hunt_round_result_layout, this)
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        inflate(context, R.layout.hunt_round_result_layout, this)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.hunt_round_result_layout, this)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.hunt_round_result_layout, this)
    }

    fun displayData(roundResult: RoundResultVM.HuntVM) {
        initResults(roundResult)
    }

    /**
     * Any earlier player view is removed, and the new one is sized to fill the container.
     */
    fun replaceMediaPlayerView(newView: View) {
        hostSurfaceContainer.removeAllViews()
        newView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        hostSurfaceContainer.addView(newView)
    }

    private fun initResults(roundResult: RoundResultVM.HuntVM) {
        // Clearing first stops repeated displayData calls from stacking rows; the container is
        // made visible even when stats is empty.
        roundResultsContainer.removeAllViews()
        roundResultsContainer.visibility = VISIBLE

        for (hq in roundResult.stats) {
            val pw = TheHuntProgressWidget(context)
            pw.setViewType(ProgressWidget.POSITIVE)
            pw.setOptionText(hq.text)
            pw.setOptionStatsText(hq.statsText)
            pw.setProgress(hq.percentage)

            // Each row gets the fixed widget height from resources and a 12 dp top margin
            // converted to pixels.
            val height = context.resources.getDimensionPixelSize(R.dimen.progress_widget_height)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            lp.topMargin = context.dip(12)
            pw.layoutParams = lp

            roundResultsContainer.addView(pw)
        }
    }
}
