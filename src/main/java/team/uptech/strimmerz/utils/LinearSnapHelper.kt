package team.uptech.strimmerz.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The androidx snap helper, except that asking for the snapped view before the list has a layout
 * manager gives null instead of throwing.
 */
class LinearSnapHelper : androidx.recyclerview.widget.LinearSnapHelper() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        return layoutManager?.let { super.findSnapView(it) }
    }
}
