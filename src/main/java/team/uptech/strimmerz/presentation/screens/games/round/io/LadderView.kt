/*
 * Shows a vertical prize ladder in a RecyclerView, with each round's row drawn as finished,
 * current or upcoming. The outer view owns the items list and the inner LadderAdapter both reads
 * and changes it, so displayData must load the full list before setCurrentRoundNumber can advance
 * a round. Advancing turns the new round's Upcoming row into Current and the previous Current row
 * into Finished, notifies only those positions, then scrolls to the first Current row. A current
 * row holds a nested GridView of color circles whose width comes from the number of colors.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.GridView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.ladder_view_layout.view.*

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.round.io.LadderView.LadderItemVM.Current
import team.uptech.strimmerz.presentation.screens.games.round.io.LadderView.LadderItemVM.Finished
import team.uptech.strimmerz.presentation.screens.games.round.io.LadderView.LadderItemVM.Upcoming
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.logError

class LadderView : FrameLayout {

    private val adapter = LadderAdapter()

    /**
     * Backing list shared with LadderAdapter: only updateItems and replaceItems change it, while
     * getItemCount, binding and the scroll lookups read it.
     */
    private val items = mutableListOf<LadderItemVM>()

    /**
     * All four constructors do the same setup: inflate the layout into this frame, then attach the
     * adapter and a vertical, non-reversed layout manager to priceRV.
     */
    constructor(context: Context) : super(context) {
        FrameLayout.inflate(context, R.layout.ladder_view_layout, this)
        priceRV.adapter = adapter
        priceRV.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        FrameLayout.inflate(context, R.layout.ladder_view_layout, this)
        priceRV.adapter = adapter
        priceRV.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        FrameLayout.inflate(context, R.layout.ladder_view_layout, this)
        priceRV.adapter = adapter
        priceRV.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs,
                                                                                                     defStyleAttr,
                                                                                                     defStyleRes) {
        FrameLayout.inflate(context, R.layout.ladder_view_layout, this)
        priceRV.adapter = adapter
        priceRV.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Round numbers are 1-based; for example, round 3 turns index 2 from Upcoming into Current and
     * index 1 from Current into Finished.
     */
    fun setCurrentRoundNumber(currentRoundNumber: Int, currentRoundColors: List<Int> = emptyList(),
                              finishedRoundColor: Int? = null) {

        // Despite its name, this value is the 0-based index of the round before the current one.
        val previousRoundNumber = currentRoundNumber - 2
        val currentRoundIndex = currentRoundNumber - 1

        val updateItemsMap = mutableMapOf<Int, LadderItemVM>()

        // Requires displayData to have loaded a list that reaches this index and holds an Upcoming
        // row there, or the lookup or the cast throws.
        updateItemsMap[currentRoundIndex] = (items[currentRoundIndex] as LadderItemVM.Upcoming)
                .copyToCurrent(currentRoundColors)

        // Round 1 has no earlier row; for later rounds the earlier row must still be Current for
        // the cast to hold.
        if (currentRoundNumber > 1) {
            if (finishedRoundColor != null) {
                updateItemsMap[previousRoundNumber] = (items[previousRoundNumber] as LadderItemVM.Current)
                        .copyToFinished(finishedRoundColor)
            } else {
                // With no color the earlier row stays Current and only the error is logged; the
                // new current row is still applied.
                logError(this, IllegalStateException(
                        "Current round > 1, finished round color can't be null"))

            }
        }

        adapter.updateItems(updateItemsMap)

        // indexOfFirst picks the earliest Current row, so if the earlier row was left Current the
        // scroll lands on it, not on the new round.
        priceRV.scrollToPosition(items.indexOfFirst { it is LadderItemVM.Current })
    }

    /**
     * Scrolling runs after replaceItems so the search sees the new list; indexOfFirst gives -1
     * when no row is Current.
     */
    fun displayData(ladderItems: List<LadderItemVM>) {
        adapter.replaceItems(ladderItems)
        priceRV.scrollToPosition(items.indexOfFirst { it is LadderItemVM.Current })
    }

    /**
     * A round moves Upcoming to Current to Finished through the copy methods, each of which keeps
     * the prize text.
     */
    sealed class LadderItemVM(val prize: String) {

        class Finished(
                prize: String,
                val color: Int
        ) : LadderItemVM(prize)

        class Current(
                prize: String,
                val gridColors: List<Int>
        ) : LadderItemVM(prize) {

            /**
             * The grid colors are dropped; only the given color is kept, for the finished row's
             * circle.
             */
            fun copyToFinished(color: Int): Finished {
                return Finished(prize, color)
            }
        }

        class Upcoming(
                prize: String,
                val colors: List<Int>
        ) : LadderItemVM(prize) {

            /**
             * The upcoming row's own colors are not carried over; the caller supplies the grid
             * colors.
             */
            fun copyToCurrent(gridColors: List<Int>): Current {
                return Current(prize, gridColors)
            }
        }

    }

    inner class LadderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val inflater = LayoutInflater.from(context)

        /**
         * These three values must match across getItemViewType, onCreateViewHolder and
         * onBindViewHolder for the holder casts to succeed.
         */
        private var FINISHED_ROUND_VIEW_TYPE = 0
        private val CURRENT_ROUND_VIEW_TYPE = 1
        private val UPCOMING_ROUND_VIEW_TYPE = 2

        /**
         * Map keys are 0-based positions that replace existing entries, so each key must already
         * be inside items.
         */
        fun updateItems(itemsToUpdate: Map<Int, LadderItemVM>) {
            itemsToUpdate.forEach { (pos, ladderItem) ->
                items[pos] = ladderItem
                notifyItemChanged(pos)
            }
        }

        /**
         * Replaces the whole list and redraws every row, so it must run before any updateItems
         * call.
         */
        fun replaceItems(newItems: List<LadderItemVM>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        /**
         * The casts hold because the view type comes from the same item being bound; a view type
         * that matches no branch binds nothing.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            val viewType = getItemViewType(position)

            when {
                viewType == FINISHED_ROUND_VIEW_TYPE -> {
                    val viewHolder = holder as FinishedRoundViewHolder
                    viewHolder.bind(items[position] as Finished)
                }

                viewType == CURRENT_ROUND_VIEW_TYPE -> {
                    val viewHolder = holder as CurrentRoundViewHolder
                    viewHolder.bind(items[position] as Current)
                }

                viewType == UPCOMING_ROUND_VIEW_TYPE -> {
                    val viewHolder = holder as UpcomingRoundViewHolder
                    viewHolder.bind(items[position] as Upcoming)
                }
            }
        }

        /**
         * The when covers every subtype of the sealed class, so it needs no else branch.
         */
        override fun getItemViewType(position: Int): Int {
            return when (items[position]) {
                is Finished -> FINISHED_ROUND_VIEW_TYPE
                is Current -> CURRENT_ROUND_VIEW_TYPE
                is Upcoming -> UPCOMING_ROUND_VIEW_TYPE
            }
        }

        /**
         * Any view type other than finished or current gets the upcoming layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            return when {
                viewType == FINISHED_ROUND_VIEW_TYPE -> {
                    val view = inflater
                            .inflate(R.layout.ladder_finished_round_item_layout, parent, false)
                    FinishedRoundViewHolder(view)
                }

                viewType == CURRENT_ROUND_VIEW_TYPE -> {
                    val view = inflater
                            .inflate(R.layout.ladder_current_round_item_layout, parent, false)
                    CurrentRoundViewHolder(view)
                }

                else -> {
                    val view = inflater
                            .inflate(R.layout.ladder_upcoming_round_item_layout, parent, false)
                    UpcomingRoundViewHolder(view)
                }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    inner class FinishedRoundViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val prizeText = view.findViewById<CustomFontTextView>(R.id.descriptionTV)
        private val colorCircle = view.findViewById<CircleImageView>(R.id.colorCircle)

        fun bind(ladderItemVM: Finished) {
            prizeText.text = ladderItemVM.prize
            // The circle is filled with a flat ColorDrawable made from the color int.
            colorCircle.setImageDrawable(ColorDrawable(ladderItemVM.color))
        }

    }

    /**
     * Each holder builds one GridViewAdapter in init and reuses it across binds by swapping its
     * colors.
     */
    inner class CurrentRoundViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val GRID_VIEW_ROW_COUNT = 2
        private val GRID_VIEW_ITEM_SIZE = 6
        private val GRID_VIEW_ITEM_VERTICAL_PADDING = 1
        private val GRID_VIEW_ITEM_HORIZONTAL_PADDING = 2

        private val prizeText = view.findViewById<CustomFontTextView>(R.id.currentPrizeTV)
        private val colorGrid = view.findViewById<GridView>(R.id.colorsGrid)

        inner class GridViewAdapter(
                val colors: ArrayList<Int> = ArrayList()
        ) : BaseAdapter() {

            private val inflater: LayoutInflater = LayoutInflater.from(context)

            fun setItems(newColors: List<Int>) {
                colors.clear()
                colors.addAll(newColors)
                notifyDataSetChanged()
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val theView = convertView ?: inflater
                        .inflate(R.layout.ladder_grid_item_layout, parent, false)

                // Each cell is forced to a square of GRID_VIEW_ITEM_SIZE dp and its container gets
                // a bottom padding of GRID_VIEW_ITEM_VERTICAL_PADDING dp; the cast assumes the
                // cell was inflated against the GridView parent.
                val params = theView.layoutParams as AbsListView.LayoutParams
                val itemSize = context.dip(GRID_VIEW_ITEM_SIZE)
                val padding = context.dip(GRID_VIEW_ITEM_VERTICAL_PADDING)

                params.height = itemSize
                params.width = itemSize

                theView.findViewById<FrameLayout>(R.id.container).setPadding(0, 0, 0, padding)

                theView.layoutParams = params

                // A reused convertView is recolored here, so every cell shows the color at its own
                // position.
                theView
                        .findViewById<CircleImageView>(R.id.gridCircle)
                        .setImageDrawable(ColorDrawable(colors[position]))

                return theView
            }

            override fun getItem(position: Int): Any {
                return colors[position]
            }

            override fun getItemId(position: Int): Long {
                return 0
            }

            override fun getCount(): Int {
                return colors.size
            }
        }

        private val adapter: GridViewAdapter

        /**
         * Runs after colorGrid has been looked up, because property initializers and init blocks
         * run in order of declaration.
         */
        init {
            adapter = GridViewAdapter()
            colorGrid.adapter = adapter
        }

        fun bind(ladderItemVM: Current) {
            prizeText.text = ladderItemVM.prize
            // Integer division rounds up for odd counts: 6 colors give 7 / 2 = 3 columns, and 0
            // colors give 0.
            val numColumns =
                    (ladderItemVM.gridColors.size + 1) / GRID_VIEW_ROW_COUNT // 3 for 5 items, 4 for 7 items

            colorGrid.numColumns = numColumns

            val layoutParams = colorGrid.layoutParams as ConstraintLayout.LayoutParams
            val itemSize = context.dip(GRID_VIEW_ITEM_SIZE)

            // Each column gets the item size plus GRID_VIEW_ITEM_HORIZONTAL_PADDING on both sides;
            // 3 columns come to 3 * itemSize + 12.
            layoutParams.width =
                    numColumns * itemSize + numColumns * 2 * GRID_VIEW_ITEM_HORIZONTAL_PADDING

            colorGrid.layoutParams = layoutParams

            // The colors are set after the column count and width, so the grid lays out its cells
            // with the new sizes.
            adapter.setItems(ladderItemVM.gridColors)
        }

    }

    inner class UpcomingRoundViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val prizeText = view.findViewById<CustomFontTextView>(R.id.upcomingPrizeTV)
        private val numberText = view.findViewById<CustomFontTextView>(R.id.numberTV)

        fun bind(ladderItemVM: Upcoming) {
            prizeText.text = ladderItemVM.prize
            // The upcoming row shows only how many colors it holds, not the colors themselves.
            numberText.text = ladderItemVM.colors.size.toString()
        }

    }

}
