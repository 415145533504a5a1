/*
 * Turns a drag on a view into move offsets, an end-of-gesture velocity and a click. ACTION_DOWN
 * records the raw start position, starts a VelocityTracker and stops the parent from intercepting.
 * MOVE events report offsets from that start. UP, or a matching pointer-up, ends the gesture: it
 * reports velocity in pixels per second and calls onClick if no move passed the threshold. CANCEL
 * drops the tracker with no callbacks. Every event is consumed.
 */
package team.uptech.strimmerz.presentation.widget

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import kotlin.math.abs

class MoveGestureDetector(val clickThreshold: Float) : View.OnTouchListener {

    var listener: MoveGestureListener? = null

    private var wasDown: Boolean = false

    private var initialXPosition = 0f
    private var initialYPosition = 0f

    private var pointer: Int? = 0

    private var hasPassedClickThreshold = false

    private var velocity: VelocityTracker? = null

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                // Keeps a scrolling parent from taking over the drag until the gesture ends.
                v?.parent?.requestDisallowInterceptTouchEvent(true)
                hasPassedClickThreshold = false
                initialXPosition = it.rawX
                initialYPosition = it.rawY
                velocity = VelocityTracker.obtain()
                pointer = it.getPointerId(0)
                wasDown = true
            }

            if (wasDown && it.action == MotionEvent.ACTION_MOVE) {
                val dx = it.rawX - initialXPosition
                val dy = it.rawY - initialYPosition

                // Once either offset exceeds the threshold, the gesture can no longer count as a
                // click.
                if (abs(dx) > clickThreshold || abs(dy) > clickThreshold) {
                    hasPassedClickThreshold = true
                }

                // If the horizontal offset is under the threshold, the event is neither tracked
                // nor reported. For example, with threshold 10, dx=4 and dy=30 marks the gesture
                // as moved but sends no onMove.
                if (abs(dx) < clickThreshold) {
                    return true
                }

                velocity?.addMovement(it)
                listener?.onMove(dx, dy)
            }

            if (wasDown && it.actionMasked == MotionEvent.ACTION_POINTER_UP && it.actionIndex == pointer) {
                moveEnded()
                v?.parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }

            if (wasDown && it.action == MotionEvent.ACTION_UP) {
                v?.parent?.requestDisallowInterceptTouchEvent(false)
                moveEnded()
            }

            // A cancelled gesture ends silently, with no onMoveEnded and no onClick.
            if (wasDown && it.action == MotionEvent.ACTION_CANCEL) {
                v?.parent?.requestDisallowInterceptTouchEvent(false)
                wasDown = false
                velocity?.recycle()
                velocity = null
            }
        }

        return true
    }

    private fun moveEnded() {
        wasDown = false
        // The unit 1000 makes the velocities pixels per second.
        velocity?.computeCurrentVelocity(1000)
        val xVelocity = velocity?.xVelocity as Float
        val yVelocity = velocity?.yVelocity as Float
        listener?.onMoveEnded(xVelocity, yVelocity)
        if (!hasPassedClickThreshold) {
            listener?.onClick()
        }
        velocity?.recycle()
        velocity = null
    }

    interface MoveGestureListener {
        fun onMove(dx: Float, dy: Float)
        fun onMoveEnded(xVelocity: Float, yVelocity: Float)
        fun onClick()
    }
}
