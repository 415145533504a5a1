/*
 * End-of-round result card built on ProgressWidget, with its own layout, layer drawable and
 * ProgressBar, plus two text views for the option and its stats. It tints the bar one color for
 * POSITIVE and another for every other type. It is open so TheHuntProgressWidget can reuse its
 * layout and restyle it.
 */
package team.uptech.strimmerz.presentation.widget.progress_widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar

import androidx.cardview.widget.CardView

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.presentation.widget.ProgressWidget

open class EndRoundResultWidget : ProgressWidget {
  // On API 21 and below the card container is drawn square and without corner overlap padding
  constructor(context: Context) : super(context) {
    // Runs after the base constructor has inflated the layout, so the CardView with id container
    // already exists; on the two-argument path the bar has also been tinted by this point.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
      findViewById<CardView>(R.id.container).radius = 0f
      findViewById<CardView>(R.id.container).preventCornerOverlap = false
    }
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
      findViewById<CardView>(R.id.container).radius = 0f
      findViewById<CardView>(R.id.container).preventCornerOverlap = false
    }
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
      findViewById<CardView>(R.id.container).radius = 0f
      findViewById<CardView>(R.id.container).preventCornerOverlap = false
    }
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
      findViewById<CardView>(R.id.container).radius = 0f
      findViewById<CardView>(R.id.container).preventCornerOverlap = false
    }
  }

  override fun getLayoutId() = R.layout.end_round_result_layout

  override fun getLayerDrawable() = R.drawable.end_round_result_progress_bg

  override fun progressView() = findViewById<ProgressBar>(R.id.progress)

  override fun getColorForViewType(viewType: Int): Int {
    return when {
      // Only POSITIVE is distinguished; NEGATIVE, NEUTRAL, DEFAULT and unknown codes all map to
      // robinSEggBlue.
      viewType == ProgressWidget.POSITIVE -> R.color.ochreYellow
      else -> R.color.robinSEggBlue
    }
  }

  /**
   * titleText and descriptionText come from end_round_result_layout, which subclasses inherit.
   */
  override fun setOptionText(text: String) {
    findViewById<CustomFontTextView>(R.id.titleText).text = text
  }

  override fun setOptionStatsText(statsText: String) {
    findViewById<CustomFontTextView>(R.id.descriptionText).text = statsText
  }
}
