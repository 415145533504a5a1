/*
 * Adds an 8 dp gap above every ranked item except the first.
 */
package team.uptech.strimmerz.presentation.templates.stack_rank

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip

/**
 * Spaces the ranked items apart.
 */
class StackRankItemDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = context.dip(8)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no top offset. dip turns 8 dp into pixels, for example 16 px at density
        // 2.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = spacing
    }
}
