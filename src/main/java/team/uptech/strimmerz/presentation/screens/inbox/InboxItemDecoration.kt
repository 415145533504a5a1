/*
 * getItemOffsets reserves dividerHeight pixels below each item but the last, and onDraw paints a
 * rectangle into that same gap for each child on screen. The rectangle runs from the list's left
 * padding to its right padding.
 */
package team.uptech.strimmerz.presentation.screens.inbox

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider line of the given height and colour under every message but the last.
 */
class InboxItemDecoration(private val dividerHeight: Int, color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The last adapter position is itemCount - 1: with 5 items, positions 0 to 3 get the gap
        // and position 4 gets none.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
            // The rectangle starts at the child's bottom edge, where the reserved gap begins, and
            // is dividerHeight tall, so it fills the offset exactly.
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + dividerHeight, paint)
        }
    }
}
