package team.uptech.strimmerz.presentation.templates.section_list

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.SectionFooter
import team.uptech.strimmerz.domain.home.model.SectionHeader
import team.uptech.strimmerz.domain.home.model.SectionsRowListItem
import team.uptech.strimmerz.domain.home.model.templates.ActionButton
import team.uptech.strimmerz.domain.home.model.templates.Chat
import team.uptech.strimmerz.domain.home.model.templates.Editorial
import team.uptech.strimmerz.domain.home.model.templates.Horizontal
import team.uptech.strimmerz.domain.home.model.templates.HorizontalGeneric
import team.uptech.strimmerz.domain.home.model.templates.Image
import team.uptech.strimmerz.domain.home.model.templates.InShowButton
import team.uptech.strimmerz.domain.home.model.templates.InShowButtonGroup
import team.uptech.strimmerz.domain.home.model.templates.MyAvatar
import team.uptech.strimmerz.domain.home.model.templates.PortraitFrame
import team.uptech.strimmerz.domain.home.model.templates.PortraitImage
import team.uptech.strimmerz.domain.home.model.templates.Questionaire
import team.uptech.strimmerz.domain.home.model.templates.Result
import team.uptech.strimmerz.domain.home.model.templates.Schedule
import team.uptech.strimmerz.domain.home.model.templates.ScheduleHeader
import team.uptech.strimmerz.domain.home.model.templates.StackRank
import team.uptech.strimmerz.domain.home.model.templates.TemplateWithVideo
import team.uptech.strimmerz.domain.home.model.templates.Text
import team.uptech.strimmerz.domain.home.model.templates.TextEntry
import team.uptech.strimmerz.domain.home.model.templates.UserItem
import team.uptech.strimmerz.domain.home.model.templates.Wallet
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.WalletView
import team.uptech.strimmerz.presentation.templates.action_button.ActionButtonViewHolder
import team.uptech.strimmerz.presentation.templates.chat.ChatView
import team.uptech.strimmerz.presentation.templates.chat.ChatViewHolder
import team.uptech.strimmerz.presentation.templates.editorial.EditorialViewHolder
import team.uptech.strimmerz.presentation.templates.empty.EmptyViewHolder
import team.uptech.strimmerz.presentation.templates.footer.SectionFooterViewHolder
import team.uptech.strimmerz.presentation.templates.header.SectionHeaderViewHolder
import team.uptech.strimmerz.presentation.templates.horizontal.HorizontalViewHolder
import team.uptech.strimmerz.presentation.templates.horizontal_generic.HorizontalGenericViewHolder
import team.uptech.strimmerz.presentation.templates.image.ImageViewHolder
import team.uptech.strimmerz.presentation.templates.in_show_button.InShowButtonViewHolder
import team.uptech.strimmerz.presentation.templates.in_show_button_group.InShowButtonGroupViewHolder
import team.uptech.strimmerz.presentation.templates.my_avatar.MyAvatarViewHolder
import team.uptech.strimmerz.presentation.templates.percentage_result.ResultViewHolder
import team.uptech.strimmerz.presentation.templates.portrait_frame.PortraitFrameViewHolder
import team.uptech.strimmerz.presentation.templates.portrait_image.PortraitImageViewHolder
import team.uptech.strimmerz.presentation.templates.questionaire.QuestionaireViewHolder
import team.uptech.strimmerz.presentation.templates.schedule.ScheduleHeaderViewHolder
import team.uptech.strimmerz.presentation.templates.schedule.ScheduleViewHolder
import team.uptech.strimmerz.presentation.templates.stack_rank.StackRankView
import team.uptech.strimmerz.presentation.templates.stack_rank.StackRankViewHolder
import team.uptech.strimmerz.presentation.templates.template_with_video.TemplateWithVideoView
import team.uptech.strimmerz.presentation.templates.text.TextViewHolder
import team.uptech.strimmerz.presentation.templates.text_entry.TextEntryViewHolder
import team.uptech.strimmerz.presentation.templates.user_item.UserItemView
import team.uptech.strimmerz.presentation.templates.user_item.UserItemViewHolder
import team.uptech.strimmerz.presentation.templates.wallet.WalletViewHolder

class SectionsListAdapter(
    private val context: Context,
    private val listItems: ArrayList<SectionsRowListItem> = ArrayList(),
    private val templateClickListener: (SectionActionData) -> Unit,
    private val templateVideoPlayingHelper: TemplateVideoPlayingHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a live read-only view of the backing list, not a snapshot. It changes whenever
     * updateItems runs.
     */
    val currentItems: List<SectionsRowListItem> get() = listItems
    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Video attaches still waiting to run, keyed by the holder they were posted for.
     */
    private val pendingVideoAttaches = HashMap<RecyclerView.ViewHolder, Runnable>()

    /**
     * One decoration instance per adapter. It starts with no extra bottom padding until
     * setLastItemBottomPadding is called.
     */
    private val itemDecoration = SectionListItemDecoration(context, 0)

    /**
     * The decoration is added on attach and removed on detach. Reattaching the adapter therefore
     * does not stack duplicate spacing.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(itemDecoration)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(itemDecoration)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * newItems must not be currentItems. The clear runs first, so passing the same list would
     * empty it before it is copied back. This method does not notify the adapter, so the caller
     * must trigger the refresh itself. The backing list is the one passed to the constructor, so
     * that list is mutated too.
     */
    fun updateItems(newItems: List<SectionsRowListItem>) {
        listItems.clear()
        listItems.addAll(newItems)
    }

    /**
     * The value is in pixels and is added below the last item only. It takes effect on the next
     * layout pass, because the decorations are not invalidated here.
     */
    fun setLastItemBottomPadding(newPadding: Int) {
        itemDecoration.bottomPadding = newPadding
    }


    // Called when RecyclerView needs a new ViewHolder of the given type to represent an item.
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val itemView = layoutInflater.inflate(R.layout.section_header_layout, viewGroup, false)
                SectionHeaderViewHolder(itemView)
            }
            1 -> {
                // Footers get the click listener, while headers get none, so only footers can
                // forward a SectionActionData.
                val itemView = layoutInflater.inflate(R.layout.section_footer_layout, viewGroup, false)
                SectionFooterViewHolder(itemView, templateClickListener)
            }
            2 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.questionraire_template_layout, viewGroup, false)
                QuestionaireViewHolder(itemView, templateClickListener)
            }
            3 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.portrait_image_template_layout, viewGroup, false)
                PortraitImageViewHolder(itemView, templateClickListener)
            }
            4 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.editorial_template_layout, viewGroup, false)
                EditorialViewHolder(itemView, templateClickListener)
            }
            5 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.horizontal_generic_template_layout, viewGroup, false)
                HorizontalGenericViewHolder(itemView, templateClickListener)
            }
            6 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.horizontal_template_layout, viewGroup, false)
                HorizontalViewHolder(itemView, templateClickListener)
            }
            7 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.portrait_frame_template_layout, viewGroup, false)
                PortraitFrameViewHolder(itemView, templateClickListener)
            }
            8 -> {
                // WalletView is built in code, not inflated, so no layout params are set here.
                val itemView =
                    WalletView(layoutInflater.context)
                WalletViewHolder(itemView)
            }
            9 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.my_avatar_template_layout, viewGroup, false)
                MyAvatarViewHolder(itemView, templateClickListener)
            }
            10 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.schedule_header_template_layout, viewGroup, false)
                ScheduleHeaderViewHolder(itemView)
            }
            11 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.schedule_template_layout, viewGroup, false)
                ScheduleViewHolder(itemView)
            }
            12 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.action_button_template_layout, viewGroup, false)
                ActionButtonViewHolder(itemView, templateClickListener)
            }
            13 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.in_show_button_template_layout, viewGroup, false)
                InShowButtonViewHolder(itemView, templateClickListener)
            }
            14 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.dynamic_text_layout, viewGroup, false)
                TextViewHolder(itemView)
            }
            15 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.dynamic_percentage_result_layout, viewGroup, false)
                ResultViewHolder(itemView)
            }
            16 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.dynamic_image_layout, viewGroup, false)
                ImageViewHolder(itemView)
            }
            17 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.in_show_button_group_template_layout, viewGroup, false)
                InShowButtonGroupViewHolder(itemView, templateClickListener)
            }
            // Views built in code get no layout params from a parent. Params are set here so the
            // row fills the width and wraps its height.
            19 -> {
                val itemView =
                    StackRankView(context)
                itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                StackRankViewHolder(itemView, templateClickListener)
            }
            20 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.text_entry_template_layout, viewGroup, false)
                TextEntryViewHolder(itemView, templateClickListener)
            }
            // Unlike the other rows, the chat row is sized to fill the parent's height as well as
            // its width.
            22 -> {
                val itemView =
                    ChatView(context)
                itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                ChatViewHolder(itemView)
            }
            21 -> {
                val itemView =
                        UserItemView(context)
                itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                UserItemViewHolder(itemView)
            }
            else -> {
                val itemView =
                    layoutInflater.inflate(R.layout.empty_template_layout, viewGroup, false)
                EmptyViewHolder(itemView)
            }
        }
    }

    // Return the size of your data set (invoked by the layout manager)
    override fun getItemCount() = listItems.size

    // Called by RecyclerView to display the data at the specified position.
    // This method should update the contents of the ViewHolder.itemView to reflect the item at the given position.
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = listItems[position]

        // Holders are recycled, so any video from this holder's previous binding is detached
        // first. This happens whether or not the new item has a video.
        if(viewHolder is TemplateWithVideoView) {
            templateVideoPlayingHelper.detachView(viewHolder)
            pendingVideoAttaches.remove(viewHolder)?.let { viewHolder.itemView.removeCallbacks(it) }
            if(item is TemplateWithVideo && item.videoLink() != null) {
                // The attach is posted to the item view's queue and runs 400 ms after binding, not
                // during the bind call.
                val attach = Runnable {
                    pendingVideoAttaches.remove(viewHolder)
                    templateVideoPlayingHelper.attachVideoToView(item.videoLink()!!, viewHolder)
                }
                pendingVideoAttaches[viewHolder] = attach
                viewHolder.itemView.postDelayed(
                    attach,
                    400
                )
            }
        }

        // Each cast relies on getItemViewType having mapped this item's class to the same number.
        // Type 18 (unknown templates) has no branch, so its empty holder is left unbound.
        when (getItemViewType(position)) {
            0 -> {
                with(item as SectionHeader) {
                    (viewHolder as SectionHeaderViewHolder).bind(item.content.text)
                }
            }
            1 -> {
                with(item as SectionFooter) {
                    (viewHolder as SectionFooterViewHolder).bind(item.content.text, item.content.icon, item.content.link)
                }
            }
            2 -> {
                with(item as Questionaire) {
                    (viewHolder as QuestionaireViewHolder).bind(item.text, item.icon, item.link)
                }
            }
            3 -> {
                with(item as PortraitImage) {
                    (viewHolder as PortraitImageViewHolder).bind(item.images)
                }
            }
            4 -> {
                with(item as Editorial) {
                    (viewHolder as EditorialViewHolder).bind(item.content)
                }
            }
            5 -> {
                with(item as HorizontalGeneric) {
                    (viewHolder as HorizontalGenericViewHolder).bind(item.id, item.asset, item.assetType, item.link, item.action, item.footer)
                }
            }
            6 -> {
                with(item as Horizontal) {
                    (viewHolder as HorizontalViewHolder).bind(item.id, item.asset, item.assetType, item.link, item.game, item.action, item.footer)
                }
            }
            7 -> {
                with(item as PortraitFrame) {
                    (viewHolder as PortraitFrameViewHolder).bind(item.items)
                }
            }
            8 -> {
                with(item as Wallet) {
                    (viewHolder as WalletViewHolder).bind(item)
                }
            }
            9 -> {
                with(item as MyAvatar) {
                    (viewHolder as MyAvatarViewHolder).bind(item.link, item.frame, item.avatar, item.username)
                }
            }
            10 -> {
                with(item as ScheduleHeader) {
                    (viewHolder as ScheduleHeaderViewHolder).bind(item.startTime)
                }
            }
            11 -> {
                with(item as Schedule) {
                    (viewHolder as ScheduleViewHolder).bind(item.game, item.image, item.startTime)
                }
            }
            12 -> {
                with(item as ActionButton) {
                    (viewHolder as ActionButtonViewHolder).bind(item.content)
                }
            }
            13 -> {
                with(item as InShowButton) {
                    (viewHolder as InShowButtonViewHolder).bind(item)
                }
            }
            14 -> {
                with(item as Text) {
                    (viewHolder as TextViewHolder).bind(item)
                }
            }
            15 -> {
                with(item as Result) {
                    (viewHolder as ResultViewHolder).bind(item)
                }
            }
            16 -> {
                with(item as Image) {
                    (viewHolder as ImageViewHolder).bind(item.content.url, item.content.aspectRatio)
                }
            }
            17 -> {
                with(item as InShowButtonGroup) {
                    (viewHolder as InShowButtonGroupViewHolder).bind(item.content)
                }
            }
            19 -> {
                with(item as StackRank) {
                    (viewHolder as StackRankViewHolder).bind(item)
                }
            }
            20 -> {
                with(item as TextEntry) {
                    (viewHolder as TextEntryViewHolder).bind(item)
                }
            }
            21 -> {
                with(item as UserItem) {
                    (viewHolder as UserItemViewHolder).bind(item.content)
                }
            }
            22 -> {
                with(item as Chat) {
                    (viewHolder as ChatViewHolder).bind(item)
                }
            }
        }
    }

    /**
     * The first matching branch wins. If one model class extends another, the subtype must be
     * tested before its parent. The numbers returned here must match the cases in
     * onCreateViewHolder and onBindViewHolder, or the casts there throw ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        val item = listItems[position]

        return when {
            item is SectionFooter -> {
                1
            }
            item is SectionHeader -> {
                0
            }
            item is Questionaire -> {
                2
            }
            item is PortraitImage -> {
                3
            }
            item is Editorial -> {
                4
            }
            item is HorizontalGeneric -> {
                5
            }
            item is Horizontal -> {
                6
            }
            item is PortraitFrame -> {
                7
            }
            item is Wallet -> {
                8
            }
            item is MyAvatar -> {
                9
            }
            item is ScheduleHeader -> {
                10
            }
            item is Schedule -> {
                11
            }
            item is ActionButton -> {
                12
            }
            item is InShowButton -> {
                13
            }
            item is Image -> {
                16
            }
            item is Result -> {
                15
            }
            item is Text -> {
                14
            }
            item is InShowButtonGroup -> {
                17
            }
            item is StackRank -> {
                19
            }
            item is TextEntry -> {
                20
            }
            item is UserItem -> {
                21
            }
            item is Chat -> {
                22
            }
            // unknown templates are shown with the empty view holder
            else -> 18
        }
    }

    /**
     * Chat rows are attached and detached in step with the window, not with binding. A bound but
     * offscreen chat row stays detached.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ChatViewHolder) {
            holder.attach()
        }
    }

    /**
     * Countdown subscriptions are disposed as soon as a horizontal row leaves the window.
     * Rebinding is what must restart them.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is HorizontalViewHolder -> holder.disposeCountdownSubscriptions()
            is HorizontalGenericViewHolder -> holder.disposeCountdownSubscriptions()
            is ChatViewHolder -> holder.detach()
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Stable ids are not supported, so RecyclerView cannot match rows across data changes by id.
     */
    override fun getItemId(position: Int): Long {
        return RecyclerView.NO_ID
    }

    /**
     * This is an inner class so that it can read the adapter's current listItems when computing
     * offsets.
     */
    inner class SectionListItemDecoration(var context: Context, var bottomPadding: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // getChildAdapterPosition returns NO_POSITION (-1) for views being removed. Such views
            // get no per-type spacing.
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            if(childAdapterPosition >= 0) {
                val item = listItems[childAdapterPosition]
                when {
                    // A header gets 35dp above it to separate it from the previous section. When
                    // it is the first row, it gets only 15dp.
                    item is SectionHeader -> {
                        if(childAdapterPosition > 0) {
                            outRect.top = context.dip(35)
                        } else {
                            outRect.top = context.dip(15)
                        }
                    }
                    item is SectionFooter -> {
                        outRect.top = context.dip(25)
                    }
                    // An Image at position 0 gets 8dp on top. Other rows at position 0 get none,
                    // because the final branch requires a position above 0.
                    item is Image -> {
                        if (childAdapterPosition == 0) {
                            outRect.top = context.dip(8)
                        } else {
                            val prevItem = listItems[childAdapterPosition - 1]
                            if (prevItem is SectionHeader) {
                                outRect.top = context.dip(15)
                            } else {
                                outRect.top = context.dip(10)
                            }
                        }
                    }
                    // A TextEntry gets 16dp above and below regardless of its neighbours. If it is
                    // the last row, bottomPadding is added on top of the 16dp.
                    item is TextEntry -> {
                        outRect.top = context.dip(16)
                        outRect.bottom = context.dip(16)
                    }
                    // A row right after a header sits 15dp below it. All other rows are spaced
                    // 10dp apart. Example: header, Editorial, Horizontal gives 15dp then 10dp.
                    childAdapterPosition > 0 -> {
                        val prevItem = listItems[childAdapterPosition - 1]
                        if (prevItem is SectionHeader) {
                            outRect.top = context.dip(15)
                        } else {
                            outRect.top = context.dip(10)
                        }
                    }
                }
            }

            val adapter = parent.adapter
            if (adapter != null) {
                // Extra padding goes under the last row only. It uses += so that it adds to any
                // bottom offset set above, such as TextEntry's 16dp.
                if (childAdapterPosition == adapter.itemCount - 1) {
                    outRect.bottom += bottomPadding
                }
            }
        }
    }
}
