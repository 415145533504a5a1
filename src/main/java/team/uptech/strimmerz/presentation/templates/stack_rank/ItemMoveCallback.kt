/*
 * Drags start on a long press and move only up or down, and swiping is off. Every step of a drag
 * reports a from and to position to the contract. The release is reported once the drag is over.
 */
package team.uptech.strimmerz.presentation.templates.stack_rank

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the user drag items up and down, reporting each move and the release to the contract.
 */
class ItemMoveCallback(private val contract: ItemTouchHelperContract) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled() = true

    override fun isItemViewSwipeEnabled() = false

    /**
     * Drag flags are UP or DOWN; swipe flags are 0.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /**
     * Returning true tells ItemTouchHelper that the move took place, so onRowMoved must move the
     * item in the adapter. Dragging row 2 over row 1 reports (2, 1).
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        contract.onRowMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    /**
     * super.clearView comes first so the dragged view is back in its resting state before the
     * contract sees it.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        contract.onRowReleased(viewHolder)
    }
}
