/*
 * Clips its child views to the area below a wavy cubic Bézier edge whose four points drift up and
 * down at random. On each size change the view sets the pixel band for the edge, picks random
 * targets and builds a first clip path. It then starts an RxJava interval observed on the main
 * thread. Every tick turns the last targets into start points, picks fresh targets and runs four
 * ValueAnimators for as long as the tick period, so each animation picks up where the previous one
 * ended. Animator updates rebuild the path, dispatchDraw applies it as a clip, and detaching stops
 * the loop while attaching again restarts it.
 */
package team.uptech.strimmerz.presentation.background

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Random
import java.util.concurrent.TimeUnit

internal class WaveView : FrameLayout {

    /**
     * Fractions of the view height, turned into pixels in onSizeChanged and used as the bottom of
     * the redraw area in changeClipPath.
     */
    private val curveHeightRange = 0.6f..(1f)
    /**
     * Assigned in onSizeChanged before the interval that reads it is subscribed, so
     * startWaveAnimation always finds it set.
     */
    private lateinit var curveHeightPixelsRange: ClosedFloatingPointRange<Float>
    /**
     * Serves as both each animator's length and the interval period, so a new animation starts
     * about when the last one ends.
     */
    private val animationDuration = 8000L
    private val path = Path()
    private lateinit var animationDisposable: Disposable

    /**
     * Start values of the running animation; setNewPosition copies the previous targets here so
     * consecutive animations join without a jump.
     */
    private var initialPoint1: Pair<Float, Float> = Pair(0f, 0f)
    private var initialPoint2: Pair<Float, Float> = Pair(0f, 0f)
    private var initialPoint3: Pair<Float, Float> = Pair(0f, 0f)
    private var initialPoint4: Pair<Float, Float> = Pair(0f, 0f)

    /**
     * Targets of the running animation, with x fixed at 0, a third, two thirds and all of the
     * width.
     */
    private var newPoint1: Pair<Float, Float> = Pair(0f, 0f)
    private var newPoint2: Pair<Float, Float> = Pair(0f, 0f)
    private var newPoint3: Pair<Float, Float> = Pair(0f, 0f)
    private var newPoint4: Pair<Float, Float> = Pair(0f, 0f)

    /**
     * Latest animated values; only this setter rebuilds the path, which reads the other three
     * current points as they stand at that moment.
     */
    private var currentPoint1: Pair<Float, Float> = Pair(0f, 0f)
        set(value) {
            field = value
            changeClipPath()
        }

    private var currentPoint2: Pair<Float, Float> = Pair(0f, 0f)
    private var currentPoint3: Pair<Float, Float> = Pair(0f, 0f)
    private var currentPoint4: Pair<Float, Float> = Pair(0f, 0f)

    /**
     * Replaced on every tick and kept in fields so the next tick or disposal can cancel them.
     */
    private var point1Animator: ValueAnimator = ValueAnimator.ofFloat()
    private var point2Animator: ValueAnimator = ValueAnimator.ofFloat()
    private var point3Animator: ValueAnimator = ValueAnimator.ofFloat()
    private var point4Animator: ValueAnimator = ValueAnimator.ofFloat()

    // Toggled on each clip path change so only every other change triggers a redraw
    private var skipInvalidation = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // With h = 1000 this gives 600f..1000f.
        curveHeightPixelsRange = curveHeightRange.start * h..curveHeightRange.endInclusive * h

        // With range 600..1000, a draw of 0.25 gives 700 inside the helper, which returns 1000 -
        // 700 = 300, so each y lands between 0 and 400 pixels from the top.
        newPoint1 = Pair(0f, getRandomReversedValueFromRange(curveHeightPixelsRange))
        newPoint2 = Pair(w / 3f, getRandomReversedValueFromRange(curveHeightPixelsRange))
        newPoint3 = Pair(w * 2 / 3f, getRandomReversedValueFromRange(curveHeightPixelsRange))
        newPoint4 = Pair(w.toFloat(), getRandomReversedValueFromRange(curveHeightPixelsRange))

        // Until the first animator update the clip comes from the initial points; on the first
        // call all are (0, 0), so the region is the triangle (0,0), (w,h), (0,h).
        path.reset()
        path.moveTo(initialPoint1.first, initialPoint1.second)
        path.cubicTo(
            initialPoint2.first, initialPoint2.second,
            initialPoint3.first, initialPoint3.second,
            initialPoint4.first, initialPoint4.second
        )
        path.lineTo(w.toFloat(), h.toFloat())
        path.lineTo(0f, h.toFloat())
        path.close()


        // Disposing the old subscription also cancels its animators through doOnDispose, so a
        // resize does not leave two loops running.
        if (::animationDisposable.isInitialized) {
            animationDisposable.dispose()
        }
        // Emits at once and then every animationDuration; each emission promotes the old targets
        // and starts a new animation on the main thread.
        animationDisposable = Observable.interval(0, animationDuration, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                point1Animator.cancel()
                point2Animator.cancel()
                point3Animator.cancel()
                point4Animator.cancel()
            }.subscribe {
                setNewPosition()
                startWaveAnimation()
            }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Saving before clipping and restoring to that count afterwards keeps the wave clip out of
        // later drawing on the same canvas.
        val save = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only a subscription that detaching disposed; on the first attach the lateinit
        // is unset, and the first onSizeChanged from layout starts the loop.
        if (::animationDisposable.isInitialized && animationDisposable.isDisposed) {
            onSizeChanged(width, height, width, height)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::animationDisposable.isInitialized) {
            animationDisposable.dispose()
        }
    }

    private fun startWaveAnimation() {
        // Stops any animation still running so its listeners cannot overwrite the current points
        // while the new ones run.
        point1Animator.cancel()
        point2Animator.cancel()
        point3Animator.cancel()
        point4Animator.cancel()

        newPoint1 = Pair(0f, getRandomReversedValueFromRange(curveHeightPixelsRange))
        newPoint2 = Pair(width / 3f, getRandomReversedValueFromRange(curveHeightPixelsRange))
        newPoint3 = Pair(width * 2 / 3f, getRandomReversedValueFromRange(curveHeightPixelsRange))
        newPoint4 = Pair(
            width.toFloat(),
            getRandomReversedValueFromRange(curveHeightPixelsRange)
        )

        // Each animator moves only the y value, from the previous target to the new one.
        point1Animator = ValueAnimator.ofFloat(initialPoint1.second, newPoint1.second).apply {
            duration = animationDuration
            addUpdateListener { currentPoint1 = Pair(0f, it.animatedValue as Float) }
        }.also { it.start() }
        point2Animator = ValueAnimator.ofFloat(initialPoint2.second, newPoint2.second).apply {
            duration = animationDuration
            addUpdateListener {
                currentPoint2 = Pair(
                    newPoint2.first,
                    it.animatedValue as Float
                )
            }
        }.also { it.start() }
        point3Animator = ValueAnimator.ofFloat(initialPoint3.second, newPoint3.second).apply {
            duration = animationDuration
            addUpdateListener {
                currentPoint3 = Pair(
                    newPoint3.first,
                    it.animatedValue as Float
                )
            }
        }.also { it.start() }
        point4Animator = ValueAnimator.ofFloat(initialPoint4.second, newPoint4.second).apply {
            duration = animationDuration
            addUpdateListener {
                currentPoint4 = Pair(
                    newPoint4.first,
                    it.animatedValue as Float
                )
            }
        }.also { it.start() }
    }

    /**
     * Must run before startWaveAnimation, which overwrites the new points with fresh targets.
     */
    private fun setNewPosition() {
        initialPoint1 = newPoint1
        initialPoint2 = newPoint2
        initialPoint3 = newPoint3
        initialPoint4 = newPoint4
    }

    private fun changeClipPath() {
        path.reset()
        path.moveTo(currentPoint1.first, currentPoint1.second)
        path.cubicTo(
            currentPoint2.first, currentPoint2.second,
            currentPoint3.first, currentPoint3.second,
            currentPoint4.first, currentPoint4.second
        )
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()

        // With endInclusive at 1 the redraw rectangle covers the full height.
        if (!skipInvalidation) {
            invalidate(Rect(0, 0, width, (height * curveHeightRange.endInclusive).toInt()))
            skipInvalidation = true
        } else {
            skipInvalidation = false
        }
    }

    // Random value within the range, mirrored so it is measured down from the range end
    private fun getRandomReversedValueFromRange(range: ClosedFloatingPointRange<Float>): Float =
        range.endInclusive - (range.start + Random().nextDouble() * (range.endInclusive - range.start)).toFloat()
}
