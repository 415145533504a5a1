package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that takes the height of its tallest child.
 */
class DynamicHeightViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ViewPager(context, attrs) {
    /**
     * Only pages currently attached as children are measured, so the height can change as pages
     * are attached or removed while paging. Example: children measuring 120 and 300 under AT_MOST
     * 500 make the pager EXACTLY 300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        val modeSpec = View.MeasureSpec.getMode(heightMeasureSpec)
        val parentHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        var maxChildHeight = 0
        var i = 0
        val count = childCount
        while (i < count) {
            val child = getChildAt(i)

            // Measure the child view to get its desired height
            child.measure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.AT_MOST)
            )

            // Set current max height
            val childHeight = child.measuredHeight
            if (childHeight > maxChildHeight) {
                maxChildHeight = childHeight
            }
            i++
        }

        // Make parent height equal to max children height unless we're spec'd EXACTLY
        if (maxChildHeight != 0 && modeSpec != View.MeasureSpec.EXACTLY) {
            heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(maxChildHeight, View.MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * If ViewPager throws IllegalArgumentException while intercepting, the event is not
     * intercepted and goes on to the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }


}
