/*
 * Clips everything its children draw to a rounded rectangle that covers the whole view, using a
 * corner radius read from XML. The radius is read once at construction, the clip path is rebuilt
 * on every size change, and dispatchDraw applies the clip around the children's drawing.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import team.uptech.strimmerz.R

class RoundedCornersFrameLayout : FrameLayout {
  /**
   * Stays 0 when the view is built from code or the attribute is absent, which makes the clip a
   * plain rectangle.
   */
  private var cornerRadius: Float = 0f
  private val stencilPath = Path()

  constructor(context: Context) : super(context)

  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
    attributeSet?.let {
      initCorners(it)
    }
  }

  constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
    attributeSet?.let {
      initCorners(it)
    }
  }

  constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int,
              defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes) {
    attributeSet?.let {
      initCorners(it)
    }
  }

  private fun initCorners(attrs: AttributeSet) {
    val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornersFrameLayout, 0, 0)
    try {
      cornerRadius = a.getDimension(0, 0f)
    } finally {
      a.recycle()
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Rebuilt so the clip follows the current bounds; for example, a 300x120 view with radius 16
    // gets a 300x120 path with 16-pixel corners.
    stencilPath.let {
      it.reset()
      it.addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), cornerRadius,
          cornerRadius, Path.Direction.CW)

      it.close()
    }
  }

  override fun dispatchDraw(canvas: Canvas) {
    // Restoring to this count keeps the clip from affecting anything drawn after the children.
    val count = canvas.save()
    with(canvas) {
      clipPath(stencilPath)
      super.dispatchDraw(canvas)
      restoreToCount(count)
    }
  }
}
