/*
 * Shows a game's winners screen: a vertical list whose first row is the current user, second a
 * fixed title row, then one row per winner, with an optional header and subtitle. Callers pass
 * data through displayWinners, which gives the adapter the current user before it loads or
 * replaces the winners, so position 0 has a user when the resulting rebind runs. The adapter maps
 * positions to three row types, and both user row holders share one base holder that shows up to
 * three winnings. An item decoration adds top spacing to every row after the first.
 */
package team.uptech.strimmerz.presentation.screens.games.winners

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.winners_view_layout.view.*

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.model.Winning
import team.uptech.strimmerz.utils.ImageUtils
import team.uptech.strimmerz.utils.loadAny

class WinnersView : FrameLayout {

    /**
     * One adapter lives for the whole view and starts with an empty list, yet it already reports
     * the two fixed rows before any data arrives.
     */
    private val winnersAdapter: WinnersAdapter = WinnersAdapter(arrayListOf())

    constructor(context: Context) : super(context) {
        // Inflates with this view as root, so the synthetic ids winnersRecyclerView and
        // backgroundView resolve against it; every following step depends on this call.
        View.inflate(context, R.layout.winners_view_layout, this)
        winnersRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        winnersRecyclerView.addItemDecoration(WinnersListItemDecoration())
        winnersRecyclerView.adapter = winnersAdapter
        (backgroundView.findViewById<RelativeLayout>(R.id.backgroundViewContainer).layoutParams as FrameLayout.LayoutParams).let{
            // The container's params are cast to FrameLayout.LayoutParams, so its parent must be a
            // FrameLayout or the cast throws; assigning the params back makes the view lay out
            // again without the top gap.
            it.topMargin = 0
            backgroundView.findViewById<RelativeLayout>(R.id.backgroundViewContainer).layoutParams = it
        }
    }
    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.winners_view_layout, this)
        winnersRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        winnersRecyclerView.addItemDecoration(WinnersListItemDecoration())
        winnersRecyclerView.adapter = winnersAdapter
        (backgroundView.findViewById<RelativeLayout>(R.id.backgroundViewContainer).layoutParams as FrameLayout.LayoutParams).let{
            it.topMargin = 0
            backgroundView.findViewById<RelativeLayout>(R.id.backgroundViewContainer).layoutParams = it
        }
    }

    /**
     * Same setup again, with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.winners_view_layout, this)
        winnersRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        winnersRecyclerView.addItemDecoration(WinnersListItemDecoration())
        winnersRecyclerView.adapter = winnersAdapter
        (backgroundView.findViewById<RelativeLayout>(R.id.backgroundViewContainer).layoutParams as FrameLayout.LayoutParams).let{
            it.topMargin = 0
            backgroundView.findViewById<RelativeLayout>(R.id.backgroundViewContainer).layoutParams = it
        }
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21; setup is identical to the
     * other constructors.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        View.inflate(context, R.layout.winners_view_layout, this)
        winnersRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        winnersRecyclerView.addItemDecoration(WinnersListItemDecoration())
        winnersRecyclerView.adapter = winnersAdapter
        (backgroundView.findViewById<RelativeLayout>(R.id.backgroundViewContainer).layoutParams as FrameLayout.LayoutParams).let{
            it.topMargin = 0
            backgroundView.findViewById<RelativeLayout>(R.id.backgroundViewContainer).layoutParams = it
        }
    }


    /**
     * Header and subtitle are independent: either can be shown or hidden whatever the list holds.
     */
    fun displayWinners(winners: List<Winner>, currentWinner: Winner, header: String?, subtitle: String?) {
        // Stored before the list changes so the rebind of position 0 caused by the notify calls
        // finds a non-null current user.
        winnersAdapter.setCurrentUser(currentWinner)
        if (winnersAdapter.itemCount == 0) {
            winnersAdapter.addItems(winners)
        } else {
            // Clears and refills the list, then notifyDataSetChanged rebinds every row, the
            // current user and title rows included.
            winnersAdapter.replaceWinners(winners)
        }

        // A null header sets GONE so it takes no space; any non-null header, even an empty one, is
        // shown.
        header?.let {
            myScoreHeader.visibility = View.VISIBLE
            myScoreHeader.text = it
        } ?: myScoreHeader.run { visibility = View.GONE }

        // Same rule as the header: null hides the subtitle, anything else shows it.
        subtitle?.let {
            myScoreSubtitle.visibility = View.VISIBLE
            myScoreSubtitle.text = it
        } ?: myScoreSubtitle.run { visibility = View.GONE }
    }


    /**
     * Row data for both the current user and other winners; winnings is read by index into a row's
     * cash, ripkoin and lifeline slots and may be null or hold fewer than three entries.
     */
    data class Winner(val avatarUrl: String?, val frameUrl: String?, val name: String, val score: String?, var winnings: List<Winning>?)


    /**
     * Owns the mutable winners list; the inflater defaults to one built from the outer view's
     * context.
     */
    inner class WinnersAdapter(private val winnersList: ArrayList<Winner>, private var currentUser: Winner? = null, private val layoutInflater: LayoutInflater = LayoutInflater.from(context)) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var VIEW_TYPE_CURRENT_USER = 0
        private val VIEW_TYPE_TOP_WINNERS = 1
        private val VIEW_TYPE_REGULAR = 2
        // The current user row and the top-winners title precede the winners list
        private val ITEMS_BEFORE_LIST = 2

        /**
         * Appends, and notifies only when addAll reports a change, so an empty list sends no
         * update.
         */
        fun addItems(winners: List<Winner>) {
            val previousSize = winnersList.size
            if (winnersList.addAll(winners)) {
                notifyItemRangeInserted(previousSize, winnersList.size)
            }
        }

        fun replaceWinners(winners: List<Winner>) {
            winnersList.clear()
            winnersList.addAll(winners)
            notifyDataSetChanged()
        }

        /**
         * Only stores the user and sends no notify; the row changes on its next bind, which
         * displayWinners triggers right afterwards.
         */
        fun setCurrentUser(currentUser: Winner) {
            this.currentUser = currentUser
        }

        /**
         * Each view type gets its own layout; any type other than the first two falls to the
         * regular winner row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when {
                viewType == VIEW_TYPE_CURRENT_USER -> {
                    MainUserViewHolder(layoutInflater.inflate(R.layout.winner_user_item_layout, parent, false))
                }
                viewType == VIEW_TYPE_TOP_WINNERS -> {
                    TitleViewHolder(layoutInflater.inflate(R.layout.winner_item_layout_top_winners, parent, false))
                }
                else -> {
                    ViewHolder(layoutInflater.inflate(R.layout.winner_item_layout, parent, false))

                }
            }
        }

        /**
         * Always at least 2 because of the fixed rows; for example 3 winners give 5 rows.
         */
        override fun getItemCount(): Int {
            return ITEMS_BEFORE_LIST + winnersList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                VIEW_TYPE_CURRENT_USER -> {
                    val mainUserViewHolder = holder as MainUserViewHolder
                    // The !! throws if position 0 is bound before setCurrentUser has been called.
                    mainUserViewHolder.bind(currentUser!!)
                }
                // The title row's layout is static, so nothing is bound here.
                VIEW_TYPE_TOP_WINNERS -> {

                }
                VIEW_TYPE_REGULAR -> {
                    val otherUsersHolder = holder as ViewHolder
                    // Skips the two fixed rows: position 2 reads winnersList[0] and position 4
                    // reads winnersList[2].
                    val item = winnersList[position - ITEMS_BEFORE_LIST]
                    otherUsersHolder.bind(item)
                }
            }
        }

        /**
         * The type depends on position alone, matching the fixed order current user, title, then
         * winners.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> VIEW_TYPE_CURRENT_USER
                1 -> VIEW_TYPE_TOP_WINNERS
                else -> VIEW_TYPE_REGULAR
            }
        }

        /**
         * Base holder for rows that show winnings; subclasses call super.bind first and then fill
         * in their own avatar, frame, name and score.
         */
        abstract inner class WinnerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            val cashContainer: LinearLayout = view.findViewById(R.id.cashContainer)

            private val cashImage: ImageView = view.findViewById(R.id.cashImage)

            private val cashAmount: TextView = view.findViewById(R.id.cashAmount)

            val ripkoinContainer: LinearLayout = view.findViewById(R.id.ripkoinContainer)

            private val ripkoinImage: ImageView = view.findViewById(R.id.ripkoinImage)

            private val ripkoinAmount: TextView = view.findViewById(R.id.ripkoinAmount)

            val lifelineContainer: LinearLayout = view.findViewById(R.id.lifelineContainer)

            private val lifelineImage: ImageView = view.findViewById(R.id.lifelineImage)

            private val lifelineAmount: TextView = view.findViewById(R.id.lifelineAmount)

            open fun bind(winner: Winner) {

                // Each slot reads one index of winnings; a null list or missing index sets its
                // container GONE, which also clears values left by a recycled row.
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse.
                winner.winnings?.getOrNull(0)?.let {
                    cashContainer.visibility = View.VISIBLE
                    Glide.with(itemView).loadAny(it.image).into(cashImage)
                    cashAmount.text = it.amount
                    cashAmount.setTextColor(Color.parseColor(it.color))
                } ?: let {
                    cashContainer.visibility = View.GONE
                }

                // Index 1 fills the ripkoin slot; a winnings list of two entries shows this slot
                // and hides the lifeline one.
                winner.winnings?.getOrNull(1)?.let {
                    ripkoinContainer.visibility = View.VISIBLE
                    Glide.with(itemView).loadAny(it.image).into(ripkoinImage)
                    ripkoinAmount.text = it.amount
                    ripkoinAmount.setTextColor(Color.parseColor(it.color))
                } ?: let {
                    ripkoinContainer.visibility = View.GONE
                }

                // Index 2 fills the lifeline slot, the last one read; any further entries in
                // winnings are not shown.
                winner.winnings?.getOrNull(2)?.let {
                    lifelineContainer.visibility = View.VISIBLE
                    Glide.with(itemView).loadAny(it.image).into(lifelineImage)
                    lifelineAmount.text = it.amount
                    lifelineAmount.setTextColor(Color.parseColor(it.color))
                } ?: let {
                    lifelineContainer.visibility = View.GONE
                }
            }
        }

        inner class ViewHolder(view: View) : WinnerViewHolder(view) {

            val avatar: CircleImageView = view.findViewById(R.id.winnerAvatar)

            val frame: ImageView = view.findViewById(R.id.frameIV)

            val name: TextView = view.findViewById(R.id.winnerName)

            val score: TextView = view.findViewById(R.id.winnerScore)

            override fun bind(winner: Winner) {
                super.bind(winner)

                // A null avatar URL is passed on as an empty string rather than skipping the load.
                ImageUtils.loadUserAvatar(winner.avatarUrl ?: "", avatar)

                // Clearing when frameUrl is null stops a recycled row from keeping an earlier
                // winner's frame.
                winner.frameUrl?.let {
                    Glide.with(frame).loadAny(it).into(frame)
                } ?: Glide.with(frame).clear(frame)

                name.text = winner.name
                score.text = winner.score

                // Only the last row gets a bottom margin of winners_surface_height; with 3 winners
                // itemCount is 5, so position 4 gets it. The else branch resets the margin because
                // holders move between positions when recycled.
                if (adapterPosition == itemCount - 1) {
                    val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 0, 0, context.resources.getDimension(R.dimen.winners_surface_height).toInt())
                    itemView.layoutParams = params
                } else {
                    val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 0, 0, 0)
                    itemView.layoutParams = params
                }
            }
        }


        /**
         * Row 0's holder; it binds the same fields as a regular winner row from its own layout ids
         * but never touches its margins.
         */
        inner class MainUserViewHolder(view: View) : WinnerViewHolder(view) {

            val avatar: CircleImageView = view.findViewById(R.id.userWinnerAvatar)
            val name: TextView = view.findViewById(R.id.userWinnerName)
            val score: TextView = view.findViewById(R.id.userWinnerScore)
            val frame: ImageView = view.findViewById(R.id.userWinnerFrame)

            override fun bind(winner: Winner) {
                super.bind(winner)
                ImageUtils.loadUserAvatar(winner.avatarUrl ?: "", avatar)

                // As in the regular row, a null frame URL clears any frame this holder showed
                // before.
                winner.frameUrl?.let {
                    Glide.with(frame).loadAny(it).into(frame)
                } ?: Glide.with(frame).clear(frame)

                name.text = winner.name
                score.text = winner.score
            }

        }

        /**
         * Holds the static title layout; it has no bind step.
         */
        inner class TitleViewHolder(val view: View) : RecyclerView.ViewHolder(view)
    }


    /**
     * Spacing is decided per child when the RecyclerView lays out its items.
     */
    inner class WinnersListItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // getChildAdapterPosition returns NO_POSITION (-1) for a view with no adapter
            // position, so such views, like row 0, get no offset.
            val childViewPosition = parent.getChildAdapterPosition(view)
            if (childViewPosition > 0) {
                // Every row after the first gets 17.5dp of top space, converted to pixels by dip.
                outRect.top = context.dip(17.5f)
            }
        }
    }
}
