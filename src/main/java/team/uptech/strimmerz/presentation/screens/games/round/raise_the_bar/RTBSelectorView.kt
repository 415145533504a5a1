/*
 * A draggable selector that moves vertically along a ruler and reports a 0–100 percentage together
 * with its arrow's position. setupWithRuler must be called first: it stores the ruler bounds,
 * derives the drag limits and moves the selector to the bottom. onTouchEvent then moves the view
 * directly while the finger drags and starts a clamped fling when it lifts. Each path reports
 * through onDragListener with the same formula, where the ruler's top gives 100 and its bottom
 * gives 0.
 */
package team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.widget.FrameLayout

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation

import org.jetbrains.anko.dip

/**
 * ANIMATION_DURATION of 0 makes each drag step an instant jump, which still runs the end action
 * that reports the new value.
 */
private const val DRAG_TO_BOTTOM_ANIMATION_DURATION: Long = 300
private const val ANIMATION_DURATION: Long = 0

open class RTBSelectorView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Both sizes are in dp and converted with dip wherever they are used.
     */
    private val SELECTOR_VIEW_HEIGHT = 130
    private val SELECTOR_ARROW_OFFSET = 5

    // Receives the selected percentage (0 at the bottom of the ruler) and the selector position
    var onDragListener: ((Int, Float) -> Unit)? = null
    private var minDragY = 0f
    private var maxDragY = 0f
    private var rulerMinY = 0f
    private var rulerMaxY = 0f
    private var dragY = 0f
    private var velocityTracker: VelocityTracker? = null
    private var flingAnimation: FlingAnimation? = null
    private var rulerView: RulerView? = null

    /**
     * This is the arrow's y: the view's top plus half its 130dp height, minus the 5dp arrow
     * offset.
     */
    val selectorPosition: Float
        get() = y + context.dip(SELECTOR_VIEW_HEIGHT).toFloat() / 2 - context.dip(
            SELECTOR_ARROW_OFFSET
        )

    fun setupWithRuler(minY: Float, maxY: Float, rulerView: RulerView) {
        rulerMinY = minY
        rulerMaxY = maxY

        // The bounds are chosen so that selectorPosition equals maxY at maxDragY, because half the
        // height and the arrow offset cancel out. At minDragY the arrow sits the ruler padding
        // below minY, so the topmost value can come out a little under 100.
        minDragY = minY - context.dip(SELECTOR_VIEW_HEIGHT).toFloat() / 2 -
                context.dip(SELECTOR_ARROW_OFFSET) + context.dip(rulerView.RULER_PADDING_DP)
        maxDragY = maxY - context.dip(SELECTOR_VIEW_HEIGHT).toFloat() / 2 + context.dip(SELECTOR_ARROW_OFFSET)

        this.rulerView = rulerView

        dragToTheBottomOfParent()
    }

    /**
     * The move to maxDragY takes 300 ms. The optional endAction runs before the listener is told
     * the bottom value.
     */
    fun dragToTheBottomOfParent(endAction: (() -> Unit)? = null) {
        animate()
            .y(maxDragY)
            .setDuration(DRAG_TO_BOTTOM_ANIMATION_DURATION)
            .withEndAction {
                endAction?.invoke()
                onDragListener?.invoke(
                    100 - Math.round(100 * (selectorPosition - rulerMinY) / (rulerMaxY - rulerMinY)),
                    selectorPosition
                )
            }
            .start()
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        val acceleration = 100000f
        val velocityUnit = 1000

        // The tracker is obtained lazily, so a new one is made after onDetachedFromWindow releases
        // the old one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }

        if (isEnabled) {
            // Putting a finger down stops any running fling and resets the velocity history. rawY
            // is used because it does not move with the view.
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                flingAnimation?.cancel()
                velocityTracker?.clear()
                dragY = motionEvent.rawY
            }

            if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                // The finger's movement since the last event is added to the current y and then
                // clamped to the drag bounds.
                var newY = y + motionEvent.rawY - dragY
                if (newY > maxDragY) {
                    newY = maxDragY

                } else if (newY < minDragY) {
                    newY = minDragY
                }
                animate()
                    .y(newY)
                    .setDuration(ANIMATION_DURATION)
                    .withEndAction {
                        onDragListener?.invoke(
                            100 - Math.round(
                                100 * (selectorPosition - rulerMinY) / (rulerMaxY - rulerMinY)
                            ),
                            selectorPosition
                        )
                    }
                    .start()

                // Storing rawY after each move makes the next delta relative to this event, not to
                // the start of the drag.
                dragY = motionEvent.rawY
            }

            // Every event, including down and up, is fed to the tracker before the velocity is
            // computed on release.
            velocityTracker?.addMovement(motionEvent)

            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // The velocity is in pixels per second (1000 ms units) and is capped at 100000.
                velocityTracker?.computeCurrentVelocity(velocityUnit, acceleration)

                flingAnimation?.cancel()

                // The fling animates the Y property within the same bounds as dragging, with
                // friction 0.7, and reports the value on every frame.
                flingAnimation =
                    FlingAnimation(
                        this,
                        DynamicAnimation.Y
                    )
                flingAnimation
                    ?.setStartVelocity(velocityTracker!!.yVelocity)
                    ?.setMinValue(minDragY)
                    ?.setMaxValue(maxDragY)
                    ?.setFriction(0.7f)
                    ?.addUpdateListener { _, _, _ ->
                        onDragListener?.invoke(
                            100 - Math.round(
                                100 * (selectorPosition - rulerMinY) / (rulerMaxY - rulerMinY)
                            ),
                            selectorPosition
                        )
                    }
                    ?.start()

                velocityTracker?.clear()
            }
        }

        // The view always consumes the event, even when disabled, so it keeps receiving the rest
        // of the gesture.
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ruler is asked to redraw whenever this view's size changes.
        rulerView?.invalidate()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabling the view stops a fling that is in progress, so the selector halts at once.
        if (!enabled) {
            flingAnimation?.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The tracker is recycled and cleared, so a later touch obtains a fresh one.
        velocityTracker?.recycle()
        velocityTracker = null
    }
}
