/*
 * Feeds ColorOptionView items to a RecyclerView as an effectively endless row that repeats the
 * color list, with positions wrapping modulo the list size. setColors replaces the list and the
 * enabled flag and rebinds everything, and enabled sets each item's alpha. Clicks report the raw
 * adapter position together with the wrapped color.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io.color_picker

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import team.uptech.strimmerz.R

class ColorsRecyclerAdapter(
    private val context: Context,
    private val itemClickListener: (Int, String) -> Unit
): RecyclerView.Adapter<ColorsRecyclerAdapter.ColorViewHolder>() {

    private val ITEM_MARGIN = context.resources.getDimension(R.dimen.io_item_margin).toInt()
    private val ITEM_SIZE = context.resources.getDimension(R.dimen.io_color_option_size).toInt()
    private val colors: ArrayList<String> = ArrayList()
    private var enabled: Boolean = true

    fun setColors(newColors: List<String>, enabled: Boolean) {
        this.enabled = enabled
        colors.clear()
        colors.addAll(newColors)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val view = ColorOptionView(context).apply {
            layoutParams =
                RecyclerView.LayoutParams(ITEM_SIZE, ITEM_SIZE).apply {
                    setMargins(ITEM_MARGIN, 0, ITEM_MARGIN, 0)
                }
        }
        return ColorViewHolder(view)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        if (colors.isNotEmpty()) {
            // The modulo wraps positions, e.g. position 7 with 3 colors binds colors[1]; an empty
            // list leaves the holder as it is and avoids a division by zero.
            holder.bind(colors[position % colors.size])
        }
    }

    override fun getItemCount(): Int {
        // Reports the largest Int so scrolling rarely reaches an end of the list.
        return Int.MAX_VALUE
    }

    inner class ColorViewHolder(private val colorView: ColorOptionView): RecyclerView.ViewHolder(colorView) {

        fun bind(color: String) {
            colorView.apply {
                setColor(color)
                alpha = if (enabled) ENABLED_ALPHA else DISABLED_ALPHA
            }
        }

        init {
            colorView.setOnClickListener {
                // Skips clicks while the holder has no position (negative) or no colors are set.
                if (adapterPosition >= 0 && colors.isNotEmpty()) {
                    itemClickListener(adapterPosition, colors[adapterPosition % colors.size])
                }
            }
        }
    }

    companion object {
        const val DISABLED_ALPHA = 0.75f
        const val ENABLED_ALPHA = 1.0f
    }
}
