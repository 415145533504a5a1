/*
 * Progress card variant that gives ProgressWidget the wu layout and drawable and writes the option
 * text and its stats into the answerTV and answerStatsTV views.
 */
package team.uptech.strimmerz.presentation.widget.progress_widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.presentation.widget.ProgressWidget

class MRProgressWidget : ProgressWidget {
  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

  override fun progressView(): ProgressBar = findViewById(R.id.progress)

  /**
   * A two-way mapping: POSITIVE gets warmViolet, and every other code, including NEGATIVE, NEUTRAL
   * and DEFAULT, gets ochreYellow.
   */
  override fun getColorForViewType(viewType: Int): Int {
    return when {
      viewType == ProgressWidget.POSITIVE -> R.color.warmViolet
      else -> R.color.ochreYellow
    }
  }

  override fun getLayoutId() = R.layout.wu_progress_widget_layout

  override fun getLayerDrawable() = R.drawable.wu_progress_widget_background

  /**
   * Each setter looks the text view up by id again on every call instead of caching it.
   */
  override fun setOptionText(text: String) {
    findViewById<CustomFontTextView>(R.id.answerTV).text = text
  }

  override fun setOptionStatsText(statsText: String) {
    findViewById<CustomFontTextView>(R.id.answerStatsTV).text = statsText
  }

}
