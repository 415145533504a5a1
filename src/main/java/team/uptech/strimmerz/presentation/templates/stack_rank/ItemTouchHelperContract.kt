/*
 * Callbacks that a drag helper uses to report row moves and the end of a drag.
 */
package team.uptech.strimmerz.presentation.templates.stack_rank

import androidx.recyclerview.widget.RecyclerView

interface ItemTouchHelperContract {
    fun onRowMoved(fromPosition: Int, toPosition: Int)
    fun onRowReleased(viewHolder: RecyclerView.ViewHolder)
}
