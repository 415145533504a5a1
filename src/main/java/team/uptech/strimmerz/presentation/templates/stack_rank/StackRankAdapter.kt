/*
 * Backs a drag-to-reorder list: rows arrive through updateSetup, are drawn by
 * StackRankItemViewHolder, and are reordered in place through the ItemTouchHelper built here. That
 * helper's ItemMoveCallback gets this adapter as its contract, so each drag step lands in
 * onRowMoved and the end of a drag lands in onRowReleased. The adapter edits the list it was given
 * and, on release, pushes that list to the caller's subject.
 */
package team.uptech.strimmerz.presentation.templates.stack_rank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.ContentText

class StackRankAdapter(
    val data: MutableList<StackRankItem>,
    private val elementsReadyPS: PublishSubject<List<StackRankItem>>
) : RecyclerView.Adapter<StackRankItemViewHolder>(),
    ItemTouchHelperContract {

    /**
     * Title styling for every row, replaced only by updateSetup.
     */
    private var textFormatting: ContentText = ContentText.DEFAULT

    val touchHelper: ItemTouchHelper = ItemTouchHelper(ItemMoveCallback(this))

    override fun getItemCount(): Int {
        return data.size
    }

    fun updateSetup(textFormatting: ContentText, items: List<StackRankItem>) {
        this.textFormatting = textFormatting
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StackRankItemViewHolder, position: Int) {
        holder.bind(data[position], textFormatting)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StackRankItemViewHolder {
        return StackRankItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.stack_rank_item, parent, false),
            touchHelper
        )
    }

    /**
     * Example: a move from 0 to 2 runs two steps. The dragged item ends at index 2 with its
     * position raised by 2, and each of the two items it passed drops by 1.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // Shift the moved item step by step, updating the positions of each swapped pair
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                data[i] = data[i].copy(position = data[i].position + 1)
                data[i + 1] = data[i + 1].copy(position = data[i + 1].position - 1)
                Collections.swap(data, i, i + 1)
            }
        } else if (fromPosition > toPosition) {
            for (i in fromPosition downTo toPosition + 1) {
                data[i] = data[i].copy(position = data[i].position - 1)
                data[i - 1] = data[i - 1].copy(position = data[i - 1].position + 1)
                Collections.swap(data, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)

        // Rebinds the two end rows so their holders pick up the copies made above.
        notifyItemChanged(fromPosition, Unit)
        notifyItemChanged(toPosition, Unit)
    }

    override fun onRowReleased(viewHolder: RecyclerView.ViewHolder) {
        // Emits the list in its final order once the user lets go.
        elementsReadyPS.onNext(data)
    }
}
