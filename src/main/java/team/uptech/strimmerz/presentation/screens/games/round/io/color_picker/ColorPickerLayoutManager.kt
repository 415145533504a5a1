/*
 * Arranges a horizontal list of ColorOptionView items along the lower arc of a circle, enlarging
 * the item nearest the layout's middle and shrinking the rest back to normal size. Every scroll
 * and every layout pass moves each child vertically onto the arc and recomputes its scale. A 0..1
 * factor taken from that scale drives the view's text and progress and, when disabled, a blend
 * toward grey. Layout also centers the item picked by the shared LinearSnapHelper, and
 * getScrollDxForSelection gives the scroll distance needed to center any attached item.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io.color_picker

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.utils.UIUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

class ColorPickerLayoutManager(
    val centerX: Int,
    val centerY: Int,
    val radius: Int,
    val snapHelper: LinearSnapHelper,
    context: Context
): LinearLayoutManager(context, HORIZONTAL, false) {
    private val SCREEN_WIDTH = UIUtils.screenWidth(context)
    private val SELECTED_COLOR_SIZE_PX = context.dip(SELECTED_COLOR_SIZE)
    /**
     * About 1.33 times the selected item size; used as the half-width of the scaling band and as
     * extra height above the arc.
     */
    private val SCALE_CHANGE_OFFSET = (SELECTED_COLOR_SIZE_PX * 1.33).toInt()

    private val CENTER_AREA = IntRange(SCREEN_WIDTH / 2 - SCALE_CHANGE_OFFSET, SCREEN_WIDTH / 2 + SCALE_CHANGE_OFFSET)
    private val HALF_OF_CENTER_AREA = context.dip(SELECTED_COLOR_SIZE)
    /**
     * Absolute arc y at the layout's horizontal middle; it is added to every child's arc y and
     * included in getNeededHeight.
     */
    private val Y_OFFSET = abs(getYForCircleShapedPositioning(width / 2))
    private val NEEDED_HEIGHT = Y_OFFSET + SCALE_CHANGE_OFFSET
    private val DISABLED_COLOR = ContextCompat.getColor(context, R.color.ioDisabledGrey)

    private val argbEvaluator: ArgbEvaluator = ArgbEvaluator()

    var enabled: Boolean = true

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        for (i in 0 until childCount) {
            getChildAt(i)?.apply {
                // Moves the child by the gap between its current top and the arc's y at its
                // horizontal center, so it rides the arc while scrolling.
                offsetTopAndBottom(getYForCircleShapedPositioning(x.toInt() + width / 2) + Y_OFFSET - y.toInt())
                val scaleFactor = scaleFactorForView(this)
                pivotX = width / 2f
                pivotY = height / 2f
                scaleX = scaleFactor
                scaleY = scaleFactor
                // (scaleFactor - 1) / 0.4
                val diffFactor = (scaleFactor - 1) / SELECTED_SCALE_FACTOR_RANGE
                (this as ColorOptionView).setTextParams(diffFactor, diffFactor)
                this.setProgressParams(diffFactor)

                if (!enabled) {
                    // Blends from the item's own color toward DISABLED_COLOR by diffFactor, so an
                    // item at full scale (factor 1) shows pure grey and one at standard size keeps
                    // its color.
                    val disabledColor = argbEvaluator.evaluate(diffFactor, Color.parseColor(this.color()), DISABLED_COLOR) as Int
                    this.setDisplayColor("#${Integer.toHexString(disabledColor)}")
                }
            }
        }
        return scrolled
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        val snapped = snapHelper.findSnapView(this)
        var diffX: Int? = null
        snapped?.let { view ->
            view.pivotX = view.width / 2f
            view.pivotY = view.height / 2f
            view.scaleX = SELECTED_SCALE_FACTOR
            view.scaleY = SELECTED_SCALE_FACTOR
            (view as ColorOptionView).apply {
                setTextParams(1f, 1f)
                setProgressParams(1f)
                if (!enabled) {
                    this.setDisplayColor("#${Integer.toHexString(DISABLED_COLOR)}")
                }
                // Horizontal shift that puts the snapped view's center on the layout's center,
                // using its decorated measured height as its size.
                diffX = this@ColorPickerLayoutManager.width / 2 - (x.toInt() + getDecoratedMeasuredHeight(view) / 2)
            }
        }


        for (i in 0 until childCount) {
            getChildAt(i)?.apply {
                if (diffX != null) {
                    // The shift comes before the vertical offset because the arc y below is
                    // computed from the shifted x.
                    this.offsetLeftAndRight(diffX!!)
                }

                offsetTopAndBottom(getYForCircleShapedPositioning(x.toInt() + width / 2) + Y_OFFSET - y.toInt())
                if (this != snapped) {
                    scaleX = STANDARD_SCALE_FACTOR
                    scaleY = STANDARD_SCALE_FACTOR
                    (this as? ColorOptionView)?.apply {
                        setTextParams(0f, 0f)
                        setProgressParams(0f)
                    }
                }
            }
        }
    }

    /**
     * Positive when the view lies right of center; 0 when that position has no attached view.
     */
    fun getScrollDxForSelection(adapterPosition: Int): Int {
         findViewByPosition(adapterPosition)?.apply {
            return (x.toInt() + getDecoratedMeasuredHeight(this) / 2) - this@ColorPickerLayoutManager.width / 2
        }
        return 0
    }

    /**
     * Returns the lower intersection, since screen y grows downward; e.g. center (500, 0), radius
     * 1000 and x 1100 give sqrt(1000000 - 360000) = 800. Beyond the radius the root is NaN and
     * toInt gives 0.
     */
    private fun getYForCircleShapedPositioning(x: Int): Int {
        val yDown = centerY + sqrt(radius * radius - (x.toDouble() - centerX).pow(2.0))
        val yUp = centerY - sqrt(radius * radius - (x.toDouble() - centerX).pow(2.0))
        return max(yDown, yUp).toInt()
    }

    /**
     * Falls linearly from 1.4 at the middle to 1 at HALF_OF_CENTER_AREA away, clamped to 1..1.4;
     * e.g. a 54 px half-area and 27 px offset give 1 + 0.4 × 0.5 = 1.2.
     */
    private fun scaleFactorForView(view: View): Float {
        val viewCenterX = view.x + view.width / 2
        if (viewCenterX.toInt() in CENTER_AREA) {
            val distanceAwayFactor = 1 - abs((width / 2 - viewCenterX) / HALF_OF_CENTER_AREA)
            return (1f + SELECTED_SCALE_FACTOR_RANGE * distanceAwayFactor).coerceIn(STANDARD_SCALE_FACTOR, SELECTED_SCALE_FACTOR)
        }
        return STANDARD_SCALE_FACTOR

    }

    fun getNeededHeight(): Int {
        return NEEDED_HEIGHT
    }

    companion object {
        private const val SELECTED_COLOR_SIZE = 54f
        private const val STANDARD_SCALE_FACTOR = 1f
        private const val SELECTED_SCALE_FACTOR = 1.4f
        /**
         * Equals SELECTED minus STANDARD scale, so dividing by it maps a scale onto 0..1.
         */
        private const val SELECTED_SCALE_FACTOR_RANGE = 0.4f
    }
}
