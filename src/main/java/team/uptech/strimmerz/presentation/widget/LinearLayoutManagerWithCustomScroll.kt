/*
 * A flag that is ANDed with the base checks. When it is off, neither axis scrolls. When it is on,
 * each axis behaves as plain LinearLayoutManager would.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A linear layout manager whose scrolling can be switched off.
 */
class LinearLayoutManagerWithCustomScroll(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * For a horizontal list this stays false whatever the flag is, and the same holds the other
     * way round for canScrollHorizontally.
     */
    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()
}
