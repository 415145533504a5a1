package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout whose children are clipped to the largest circle centred in its bounds, e.g. a
 * round host video.
 */
class CircleFrameLayout : FrameLayout {
    private val stencilPath = Path()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        stencilPath.reset()
        stencilPath.addCircle(w / 2f, h / 2f, minOf(w, h) / 2f, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Only the children are clipped; the view's own background is drawn before this.
        val count = canvas.save()
        canvas.clipPath(stencilPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }
}
