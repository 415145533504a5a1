/*
 * Default progress card that binds the base widget to its own layout, layer drawable and
 * ProgressBar, and writes the option text and its stats into two text views. Unlike the other
 * variants, it gives each of the three non-default view types its own color.
 */
package team.uptech.strimmerz.presentation.widget.progress_widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.presentation.widget.ProgressWidget

open class DefaultProgressWidget : ProgressWidget {
  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

  override fun getLayoutId(): Int = R.layout.default_progress_widget_layout

  override fun getLayerDrawable(): Int = R.drawable.progress_widget_background

  override fun progressView(): ProgressBar = findViewById(R.id.progress)

  override fun setOptionText(text: String) {
    findViewById<CustomFontTextView>(R.id.titleText).text = text
  }

  override fun setOptionStatsText(statsText: String) {
    findViewById<CustomFontTextView>(R.id.descriptionText).text = statsText
  }

  /**
   * POSITIVE, NEGATIVE and NEUTRAL each get a color, while DEFAULT and any unknown code fall back
   * to silver, so a widget inflated without the XML type is tinted silver.
   */
  override fun getColorForViewType(viewType: Int): Int {
    return when {
      viewType == ProgressWidget.POSITIVE -> R.color.goldenYellow
      viewType == ProgressWidget.NEGATIVE -> R.color.lightSalmon
      viewType == ProgressWidget.NEUTRAL -> R.color.neutralProgressColor
      else -> R.color.silver
    }
  }
}
