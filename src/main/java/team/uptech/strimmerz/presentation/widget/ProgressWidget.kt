/*
 * Base for a FrameLayout card that inflates a layout chosen by the subclass and tints the progress
 * layer of a layer-list drawable according to a numeric view type. Subclasses supply the layout,
 * the drawable, the ProgressBar, the text targets and the mapping from type to color. The base
 * reads the type from XML, applies the tint, and sets the drawable on the bar again whenever the
 * view is attached to a window.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import team.uptech.strimmerz.R

abstract class ProgressWidget : FrameLayout {
  /**
   * Built on first use from the subclass's drawable resource; the cast throws ClassCastException
   * unless that resource is a layer-list.
   */
  private val progressDrawable: LayerDrawable by lazy {
    ContextCompat.getDrawable(context, getLayerDrawable()) as LayerDrawable
  }
  private var viewType: Int = DEFAULT

  constructor(context: Context) : super(context) {
    inflate(context, getLayoutId(), this)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    inflate(context, getLayoutId(), this)

    // Only this constructor reads the view type from XML; the other three leave it at DEFAULT and
    // apply no tint until setViewType is called.
    val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ProgressWidget, 0, 0)
    try {
      // Index 0 is the first attribute in the ProgressWidget styleable, and a missing attribute
      // yields DEFAULT.
      viewType = a.getInteger(0, DEFAULT)
      applyViewMode(viewType)
    } finally {
      a.recycle()
    }
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    inflate(context, getLayoutId(), this)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
    inflate(context, getLayoutId(), this)
  }

  /**
   * Type codes passed to setViewType and compared in each subclass's getColorForViewType.
   */
  companion object {
    val DEFAULT = 0
    var POSITIVE = 1
      private set
    var NEGATIVE = 2
      private set
    var NEUTRAL = 3
      private set
  }

  fun setViewType(mode: Int) {
    viewType = mode
    applyViewMode(viewType)
  }

  fun setProgress(progressValue: Int) = progressView().setProgress(progressValue)

  abstract fun progressView(): ProgressBar

  abstract fun getColorForViewType(viewType: Int): Int

  abstract fun getLayoutId(): Int

  abstract fun getLayerDrawable(): Int

  abstract fun setOptionStatsText(statsText: String)

  abstract fun setOptionText(text: String)

  // Tints only the progress layer with the color of the given view type
  private fun applyViewMode(viewType: Int) {
    val progressLayer: Drawable = progressDrawable.findDrawableByLayerId(android.R.id.progress)
    val viewTypeColor = getColorForViewType(viewType)
    // SRC_IN keeps the layer's shape and alpha but replaces its colors, so POSITIVE in
    // DefaultProgressWidget paints the bar goldenYellow.
    progressLayer.colorFilter = PorterDuffColorFilter(
        ContextCompat.getColor(context, viewTypeColor),
        PorterDuff.Mode.SRC_IN
    )

    progressView().progressDrawable = progressDrawable
    invalidate()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Puts the lazily built drawable back on the bar; it stays untinted if applyViewMode never
    // ran.
    progressView().progressDrawable = progressDrawable
  }
}
