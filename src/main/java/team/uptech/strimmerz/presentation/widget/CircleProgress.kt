/*
 * Draws a ring of radial tick marks and animates them changing color one at a time. onMeasure
 * forces a square size and computes each segment's endpoints, and onDraw strokes each segment with
 * its own paint. animateColorChange switches the target paint between golden and grey. It then
 * runs an Rx interval on the main thread that repaints the segments in order, cancelling any
 * animation still running.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.cos

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R

class CircleProgress : View {

    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int):super(context, attrs, defStyleAttr, defStyleRes)

    private var polarCenterX = 0f
    private var polarCenterY = 0f
    private var radius = 0f

    /**
     * 24 segments place one tick every 15 degrees.
     */
    private val segmentsAmount =  24
    /**
     * Tick length in dp, measured inward from the circle's edge.
     */
    private val segmentLength = 3
    private val segmentWidth = 1.5F

    /**
     * The paint the latest animation sweeps toward; it starts golden to match the segments created
     * in init.
     */
    private var currentPaint: Paint
    private val goldenPaint = Paint()
    private val greyPaint = Paint()

    private var animationDisposable: Disposable? = null

    /**
     * Filled once in init with segmentsAmount entries; their PointF objects are mutated in
     * onMeasure rather than replaced.
     */
    private val segments = mutableListOf<Segment>()

    init {
        currentPaint = goldenPaint
        goldenPaint.color = ContextCompat.getColor(context, R.color.goldenYellow)
        goldenPaint.style = Paint.Style.STROKE
        goldenPaint.strokeWidth = context.dip(segmentWidth).toFloat()

        greyPaint.color = ContextCompat.getColor(context, R.color.greyPurple70)
        greyPaint.style = Paint.Style.STROKE
        greyPaint.strokeWidth = context.dip(segmentWidth).toFloat()

        for(i in 0 until segmentsAmount){
            segments.add(Segment(PointF(), PointF(), goldenPaint))
        }
    }

    fun animateColorChange(duration: Long) {
        // A non-positive duration returns before the target paint is toggled, so nothing changes.
        if (duration <= 0) return

        currentPaint = if(currentPaint == goldenPaint) greyPaint else goldenPaint

        // Per-segment step uses integer division, e.g. 3000 ms / 24 = 125 ms between ticks.
        val delay = duration/segmentsAmount

        var segmentPos = 0
        // A call made mid-animation restarts from segment 0 with the paint toggled again.
        animationDisposable?.dispose()
        // Zero initial delay recolors the first segment at once; the last changes at 23 × delay.
        animationDisposable = Observable.interval(0, delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                segments[segmentPos].paint = currentPaint
                segmentPos++
                invalidate()
                // Stops after the last segment so segmentPos never indexes past the list.
                if(segmentPos >= segmentsAmount) animationDisposable?.dispose()
            }

    }

    override fun onDraw(canvas: Canvas) {
        for(i in 0 until segmentsAmount){
            val s = segments[i]

            canvas.drawLine(s.pointA.x, s.pointA.y, s.pointB.x, s.pointB.y, s.paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Spec sizes are used regardless of mode; the smaller side makes the view square.
        val minimum = Math.min(width, height)

        setMeasuredDimension(minimum, minimum)
        // E.g. a 200 px square gives radius 100 and center (100, 100).
        radius= (minimum / 2).toFloat()
        polarCenterX = radius
        polarCenterY = radius

        val angleGap = 360F/segmentsAmount

        for(i in 0 until segmentsAmount){
            val s = segments[i]

            // Adding 270 puts segment 0 at the top; because screen y grows downward, increasing
            // angles then run clockwise.
            val angle = adjustAngle(i * angleGap)

            // calculate point on circle's edge
            val pointOnCirclesEdgeX = adjustXToCirleCenter((radius * cos(Math.toRadians(angle.toDouble()))).toFloat())
            val pointOnCirclesEdgeY = adjustYToCircleCenter((radius * kotlin.math.sin(Math.toRadians(angle.toDouble()))).toFloat())

            // calculate point on segment ends
            val pointOnSegmentEndX = adjustXToCirleCenter(((radius - context.dip(segmentLength)) * cos(Math.toRadians(angle.toDouble()))).toFloat())
            // The inner end lies segmentLength dp closer to the center along the same angle.
            val pointOnSegmentEndY = adjustYToCircleCenter(((radius - context.dip(segmentLength)) * kotlin.math.sin(Math.toRadians(angle.toDouble()))).toFloat())

            s.pointA.set(pointOnCirclesEdgeX, pointOnCirclesEdgeY)
            s.pointB.set(pointOnSegmentEndX, pointOnSegmentEndY)
        }
    }

    private fun adjustXToCirleCenter(x: Float) = x + polarCenterX
    private fun adjustYToCircleCenter(y: Float) = y + polarCenterY
    private fun adjustAngle(angle: Float) = angle + 270

    inner class Segment(
        val pointA: PointF,
        val pointB: PointF,
        var paint: Paint
    )
}
