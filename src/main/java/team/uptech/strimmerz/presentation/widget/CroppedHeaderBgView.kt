/*
 * Hosts one full-size, centre-cropped ImageView and clips its drawing to a path that drops the
 * bottom edge by cornerRadius between two inward curves. The path is rebuilt in onSizeChanged and
 * whenever cornerRadius changes. setCroppedBackground fills the image either from an asset loaded
 * through Glide or from a parsed colour.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide

import team.uptech.strimmerz.domain.game.metabar.Background
import team.uptech.strimmerz.utils.loadAny

class CroppedHeaderBgView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {


    var cornerRadius: Float = 0f
        set(value) {
            field = value
            // Reruns the size callback with the current size to rebuild the path; before the first
            // layout the size is 0, and the real onSizeChanged later rebuilds it with this radius.
            onSizeChanged(width, height, width, height)
            invalidate()
        }

    val child: ImageView = ImageView(context)
    private val croppedPath = Path()
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    init {
        child.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        child.scaleType = ImageView.ScaleType.CENTER_CROP

        addView(child)
    }

    fun setCroppedBackground(background: Background) {
        background.asset
            ?.let {
                Glide.with(this)
                    .loadAny(it)
                    .into(child)

                child.setBackgroundColor(Color.TRANSPARENT)
            }
            ?: run {
                Glide.with(this).clear(child)
                child.setImageResource(android.R.color.transparent)
                child.setBackgroundColor(Color.parseColor(background.color))
            }

        child.alpha = background.alpha
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val top = paddingTop.toFloat()
        val bottom = h.toFloat() - paddingBottom.toFloat()
        val left = paddingLeft.toFloat()
        val right = w.toFloat() - paddingRight.toFloat()

        // With w=400, h=200, no padding and r=20, the outline runs (0,0) to (400,0) to (400,200),
        // curves up to (380,180), runs straight to (20,180), curves down to (0,200) and closes
        // back to (0,0).
        croppedPath.reset()
        croppedPath.moveTo(left, top)
        croppedPath.lineTo(right, top)
        croppedPath.lineTo(right, bottom)
        croppedPath.arcTo(
            RectF(
                right - 2 * cornerRadius,
                bottom - cornerRadius,
                right,
                cornerRadius + bottom
            ),
            360f,
            -90f
        )
        croppedPath.lineTo(right - cornerRadius, bottom - cornerRadius)
        croppedPath.arcTo(
            RectF(
                0f,
                bottom - cornerRadius,
                2f * cornerRadius,
                bottom + cornerRadius
            ),
            270f,
            -90f
        )
        croppedPath.close()
    }

    /**
     * Only the children are clipped, because the frame's own background is drawn before
     * dispatchDraw; save and restore keep the clip from reaching later drawing on the canvas.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val checkPoint = canvas.save()

        canvas.clipPath(croppedPath)
        super.dispatchDraw(canvas)

        canvas.restoreToCount(checkPoint)
    }
}
