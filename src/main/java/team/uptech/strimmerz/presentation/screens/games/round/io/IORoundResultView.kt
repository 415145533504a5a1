/*
 * Shows the end-of-round results: one progress row per user stat, the prize and split amounts, and
 * a circular container that holds a swappable media view. Each constructor inflates the same
 * layout and adds top padding equal to the status bar height, so content starts below the status
 * bar. `displayData` is the entry point for results and rebuilds the rows through `initResults`,
 * while `replaceMediaPlayerView` can be called on its own at any time.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CircleFrameLayout
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.presentation.widget.ProgressWidget
import team.uptech.strimmerz.presentation.widget.progress_widget.EndRoundResultWidget
import team.uptech.strimmerz.utils.UIUtils

class IORoundResultView : FrameLayout {
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.io_round_result_layout, this)
        setPadding(0, UIUtils.getStatusBarHeight(context), 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.io_round_result_layout, this)
        setPadding(0, UIUtils.getStatusBarHeight(context), 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.io_round_result_layout, this)
        setPadding(0, UIUtils.getStatusBarHeight(context), 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        View.inflate(context, R.layout.io_round_result_layout, this)
        setPadding(0, UIUtils.getStatusBarHeight(context), 0, 0)
    }


    /**
     * Sets results-mode visibility: the bar results are shown and the eliminated label is hidden.
     * The split amount goes into the round score field and the prize into the total field.
     */
    fun displayData(usersStats: List<UserRoundStatsVM>, prize: String, splitAmount: String) {
        initResults(usersStats)
        findViewById<FrameLayout>(R.id.barResultsContainer).visibility = View.VISIBLE
        findViewById<CustomFontTextView>(R.id.eliminatedTV).visibility = View.GONE
        findViewById<CustomFontTextView>(R.id.roundScoreTV).text = splitAmount
        findViewById<CustomFontTextView>(R.id.totalScoreTV).text = prize
    }


    private fun initResults(usersStats: List<UserRoundStatsVM>) {
        // Clearing first means repeated calls replace the rows instead of appending duplicates; an
        // empty list leaves the container visible but with no rows.
        findViewById<LinearLayout>(R.id.roundResultsContainer).removeAllViews()
        findViewById<LinearLayout>(R.id.roundResultsContainer).visibility = View.VISIBLE
        usersStats
            .forEach {
                val roundResultsWidget = EndRoundResultWidget(context)
                roundResultsWidget.setOptionText(it.title)
                roundResultsWidget.setOptionStatsText(it.count.toString())
                roundResultsWidget.setProgress(it.percentage)
                // Each row spans the full width at the fixed progress_widget_height and sits 12dp
                // below the previous one.
                val roundResultsWidgetLP = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources
                        .getDimensionPixelSize(R.dimen.progress_widget_height)
                )
                // Every row uses the POSITIVE style, whatever its percentage.
                roundResultsWidget.setViewType(ProgressWidget.POSITIVE)
                roundResultsWidgetLP.topMargin = context.dip(12)
                roundResultsWidget.layoutParams = roundResultsWidgetLP
                findViewById<LinearLayout>(R.id.roundResultsContainer).addView(roundResultsWidget)
            }
    }

    fun replaceMediaPlayerView(newView: View) {
        // The container is emptied first, so it holds only the newest view, which is stretched to
        // fill the whole circle.
        findViewById<CircleFrameLayout>(R.id.hostSurfaceContainer).removeAllViews()
        newView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        findViewById<CircleFrameLayout>(R.id.hostSurfaceContainer).addView(newView)
    }

}
