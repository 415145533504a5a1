/*
 * Draws a full background ring plus a stroked arc whose sweep reflects progress against
 * maxProgress. Setting progress triggers a redraw. The paint setters rebuild both Paint objects
 * through setupPaint and then invalidate.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import team.uptech.strimmerz.R

class CircularProgress : View {

    constructor(context: Context):super(context){
        // Kotlin runs the property initializers before this body, so setupPaint sees the default
        // color and width.
        setupPaint()
    }
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        setupPaint()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        setupPaint()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int):super(context, attrs, defStyleAttr, defStyleRes){
        setupPaint()
    }

    private var paintWidth = 10.0F
    private var paint = Paint()
    private var bgPaint = Paint()
    /**
     * A resolved color value, used as the default for setPaintSpecs, which takes color values
     * rather than resource ids.
     */
    private val TRANSPARENT = ContextCompat.getColor(context, android.R.color.transparent)
    private var paintColor = ContextCompat.getColor(context, R.color.answerGrey)
    private var bgPaintColor = ContextCompat.getColor(context, android.R.color.transparent)
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * A float, so the angle math divides fractionally; progress is not clamped to this maximum.
     */
    var maxProgress = 100.0F
    var reversed = false

    private val rectF = RectF()

    /**
     * Every argument here except width is a resource id, resolved through the context.
     */
    fun setPaintSpecsFromResources(colorRes: Int, width: Float? = null, bgPaintColor: Int = android.R.color.transparent){
        paintColor = ContextCompat.getColor(context, colorRes)
        if(width!= null) this.paintWidth = width
        this.bgPaintColor = ContextCompat.getColor(context, bgPaintColor)
        setupPaint()
        invalidate()
    }

    /**
     * colorRes and bgPaintColor are used directly as color values.
     */
    fun setPaintSpecs(colorRes: Int, width: Float? = null, bgPaintColor: Int = TRANSPARENT){
        paintColor = colorRes
        if(width!= null) this.paintWidth = width
        this.bgPaintColor = bgPaintColor
        setupPaint()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Insets the oval by half the stroke so the stroke stays inside the view, e.g. width 10 on
        // 100 px gives 5 to 95.
        rectF.set(
            paintWidth/2, paintWidth/2,
            measuredWidth - paintWidth/2, measuredHeight - paintWidth/2
        )

        canvas.drawArc(
            rectF,
            0F,
            360F,
            false,
            bgPaint
        )

        if(!reversed){
            // The arc always ends at the top. Example: progress 25 of 100 starts at 540 (9
            // o'clock) and sweeps 90 degrees clockwise to 12 o'clock.
            canvas.drawArc(
                rectF,
                270F + (maxProgress-progress)*360/maxProgress,
                (progress)*360/maxProgress,
                false,
                paint
            )
        }else{
            // Starts at the top and sweeps the remaining share. Example: progress 25 of 100 gives
            // a 270-degree sweep, so the arc shrinks as progress grows.
            canvas.drawArc(
                rectF,
                270F,
                (360-progress*360/maxProgress),
                false,
                paint
            )
        }


    }

    /**
     * Builds fresh Paint objects each call; only the progress paint gets round caps and joins.
     */
    private fun setupPaint(){
        paint = Paint()
        paint.color = paintColor
        paint.isAntiAlias = true
        paint.strokeWidth = paintWidth
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND

        bgPaint = Paint()
        bgPaint.color = bgPaintColor
        bgPaint.isAntiAlias = true
        bgPaint.strokeWidth = paintWidth
        bgPaint.style = Paint.Style.STROKE
    }
}
