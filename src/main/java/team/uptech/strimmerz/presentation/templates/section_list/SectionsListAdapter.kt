/*
 * Turns a flat list of SectionsRowListItem objects into RecyclerView rows, with one holder class
 * per template class. getItemViewType picks a view-type constant from the item's class.
 * onCreateViewHolder builds the matching holder from a layout or from a view made in code.
 * onBindViewHolder then casts the item and the holder back and calls the holder's bind. Holders
 * that implement TemplateWithVideoView get a delayed video attach through the shared
 * TemplateVideoPlayingHelper; that attach is tracked in pendingVideoAttaches, so a rebind can
 * cancel it. An inner item decoration spaces rows by item kind and pads the last row; it is added
 * to the RecyclerView and removed from it together with the adapter. Several holders receive
 * templateClickListener and call it with SectionActionData.
 */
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

/**
 * listItems is the single store that getItemCount, getItemViewType, onBindViewHolder and the
 * decoration all index into, so its contents must match what RecyclerView was last told about.
 */
class SectionsListAdapter(
    private val context: Context,
    private val listItems: ArrayList<SectionsRowListItem> = ArrayList(),
    private val templateClickListener: (SectionActionData) -> Unit,
    private val templateVideoPlayingHelper: TemplateVideoPlayingHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A read-only view of the same ArrayList, not a copy, so it reflects later updateItems calls.
     */
    val currentItems: List<SectionsRowListItem> get() = listItems
    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Video attaches still waiting to run, keyed by the holder they were posted for.
     */
    private val pendingVideoAttaches = HashMap<RecyclerView.ViewHolder, Runnable>()

    /**
     * One decoration instance, created with no extra bottom padding; setLastItemBottomPadding
     * changes it in place.
     */
    private val itemDecoration = SectionListItemDecoration(context, 0)

    /**
     * Adds the spacing decoration whenever the adapter is set on a RecyclerView.
     * onDetachedFromRecyclerView removes that same instance, so setting the adapter again does not
     * stack decorations.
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
     * Replaces the contents of listItems in place and sends no change notification, so
     * RecyclerView shows the new items only after the caller notifies it. An empty list clears all
     * rows.
     */
    fun updateItems(newItems: List<SectionsRowListItem>) {
        listItems.clear()
        listItems.addAll(newItems)
    }

    /**
     * The value is in pixels and is added unchanged to the last row's bottom offset. Nothing here
     * invalidates the decorations, so the new value takes effect on the next layout pass.
     */
    fun setLastItemBottomPadding(newPadding: Int) {
        itemDecoration.bottomPadding = newPadding
    }


    // Called when RecyclerView needs a new ViewHolder of the given type to represent an item.
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type maps to one holder class, and the casts in onBindViewHolder rely on this
        // mapping agreeing with getItemViewType.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val itemView = layoutInflater.inflate(R.layout.section_header_layout, viewGroup, false)
                SectionHeaderViewHolder(itemView)
            }
            VIEW_TYPE_FOOTER -> {
                val itemView = layoutInflater.inflate(R.layout.section_footer_layout, viewGroup, false)
                SectionFooterViewHolder(itemView, templateClickListener)
            }
            VIEW_TYPE_QUESTIONAIRE -> {
                val itemView =
                    layoutInflater.inflate(R.layout.questionraire_template_layout, viewGroup, false)
                QuestionaireViewHolder(itemView, templateClickListener)
            }
            VIEW_TYPE_PORTRAIT_IMAGE -> {
                val itemView =
                    layoutInflater.inflate(R.layout.portrait_image_template_layout, viewGroup, false)
                PortraitImageViewHolder(itemView, templateClickListener)
            }
            VIEW_TYPE_EDITORIAL -> {
                val itemView =
                    layoutInflater.inflate(R.layout.editorial_template_layout, viewGroup, false)
                EditorialViewHolder(itemView, templateClickListener)
            }
            VIEW_TYPE_HORIZONTAL_GENERIC -> {
                val itemView =
                    layoutInflater.inflate(R.layout.horizontal_generic_template_layout, viewGroup, false)
                HorizontalGenericViewHolder(itemView, templateClickListener)
            }
            VIEW_TYPE_HORIZONTAL -> {
                val itemView =
                    layoutInflater.inflate(R.layout.horizontal_template_layout, viewGroup, false)
                HorizontalViewHolder(itemView, templateClickListener)
            }
            VIEW_TYPE_PORTRAIT_FRAME -> {
                val itemView =
                    layoutInflater.inflate(R.layout.portrait_frame_template_layout, viewGroup, false)
                PortraitFrameViewHolder(itemView, templateClickListener)
            }
            // WalletView is built in code and gets no layout params here, so RecyclerView gives it
            // default ones from its layout manager.
            VIEW_TYPE_WALLET -> {
                val itemView =
                    WalletView(layoutInflater.context)
                WalletViewHolder(itemView)
            }
            VIEW_TYPE_MY_AVATAR -> {
                val itemView =
                    layoutInflater.inflate(R.layout.my_avatar_template_layout, viewGroup, false)
                MyAvatarViewHolder(itemView, templateClickListener)
            }
            VIEW_TYPE_SCHEDULE_HEADER -> {
                val itemView =
                    layoutInflater.inflate(R.layout.schedule_header_template_layout, viewGroup, false)
                ScheduleHeaderViewHolder(itemView)
            }
            VIEW_TYPE_SCHEDULE -> {
                val itemView =
                    layoutInflater.inflate(R.layout.schedule_template_layout, viewGroup, false)
                ScheduleViewHolder(itemView)
            }
            VIEW_TYPE_ACTION_BUTTON -> {
                val itemView =
                    layoutInflater.inflate(R.layout.action_button_template_layout, viewGroup, false)
                ActionButtonViewHolder(itemView, templateClickListener)
            }
            VIEW_TYPE_IN_SHOW_BUTTON -> {
                val itemView =
                    layoutInflater.inflate(R.layout.in_show_button_template_layout, viewGroup, false)
                InShowButtonViewHolder(itemView, templateClickListener)
            }
            VIEW_TYPE_TEXT -> {
                val itemView =
                    layoutInflater.inflate(R.layout.dynamic_text_layout, viewGroup, false)
                TextViewHolder(itemView)
            }
            VIEW_TYPE_RESULT -> {
                val itemView =
                    layoutInflater.inflate(R.layout.dynamic_percentage_result_layout, viewGroup, false)
                ResultViewHolder(itemView)
            }
            VIEW_TYPE_IMAGE -> {
                val itemView =
                    layoutInflater.inflate(R.layout.dynamic_image_layout, viewGroup, false)
                ImageViewHolder(itemView)
            }
            VIEW_TYPE_IN_SHOW_BUTTON_GROUP -> {
                val itemView =
                    layoutInflater.inflate(R.layout.in_show_button_group_template_layout, viewGroup, false)
                InShowButtonGroupViewHolder(itemView, templateClickListener)
            }
            // Views built in code get explicit params: the stack rank view spans the width and
            // wraps its height.
            VIEW_TYPE_STACK_RANK -> {
                val itemView =
                    StackRankView(context)
                itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                StackRankViewHolder(itemView, templateClickListener)
            }
            VIEW_TYPE_TEXT_ENTRY -> {
                val itemView =
                    layoutInflater.inflate(R.layout.text_entry_template_layout, viewGroup, false)
                TextEntryViewHolder(itemView, templateClickListener)
            }
            // The chat view is MATCH_PARENT in both directions, so it takes the full size of the
            // list.
            VIEW_TYPE_CHAT -> {
                val itemView =
                    ChatView(context)
                itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                ChatViewHolder(itemView)
            }
            VIEW_TYPE_USER_ITEM -> {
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
        // The item and the view type both come from the same position, so the casts below match
        // the holder that was built for that type.
        val item = listItems[position]

        // Video handling runs before the regular bind. Any video the reused holder had is
        // detached, and any attach still waiting for it is cancelled, so an earlier item's video
        // never appears in this row.
        if(viewHolder is TemplateWithVideoView) {
            templateVideoPlayingHelper.detachView(viewHolder)
            pendingVideoAttaches.remove(viewHolder)?.let { viewHolder.itemView.removeCallbacks(it) }
            // A new attach is scheduled only for video templates with a link. For example, if a
            // fast scroll rebinds the holder within 400 ms, the first attach is cancelled and only
            // the last bound item gets its video.
            if(item is TemplateWithVideo && item.videoLink() != null) {
                // The runnable removes its own map entry before attaching, so the map holds only
                // attaches that have not yet run.
                val attach = Runnable {
                    pendingVideoAttaches.remove(viewHolder)
                    // The link is read again when the runnable runs, from the item captured at
                    // bind time.
                    templateVideoPlayingHelper.attachVideoToView(item.videoLink()!!, viewHolder)
                }
                // The map is keyed by holder, so each holder has at most one pending attach.
                pendingVideoAttaches[viewHolder] = attach
                viewHolder.itemView.postDelayed(
                    attach,
                    400
                )
            }
        }

        // VIEW_TYPE_EMPTY has no branch here, so empty rows are created but never bound.
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> {
                // Each branch casts the item with as, which throws ClassCastException on a
                // mismatch; because getItemViewType reads the same item, the item and the holder
                // stay paired.
                with(item as SectionHeader) {
                    (viewHolder as SectionHeaderViewHolder).bind(item.content.text)
                }
            }
            VIEW_TYPE_FOOTER -> {
                with(item as SectionFooter) {
                    (viewHolder as SectionFooterViewHolder).bind(item.content.text, item.content.icon, item.content.link)
                }
            }
            VIEW_TYPE_QUESTIONAIRE -> {
                with(item as Questionaire) {
                    (viewHolder as QuestionaireViewHolder).bind(item.text, item.icon, item.link)
                }
            }
            VIEW_TYPE_PORTRAIT_IMAGE -> {
                with(item as PortraitImage) {
                    (viewHolder as PortraitImageViewHolder).bind(item.images)
                }
            }
            VIEW_TYPE_EDITORIAL -> {
                with(item as Editorial) {
                    (viewHolder as EditorialViewHolder).bind(item.content)
                }
            }
            VIEW_TYPE_HORIZONTAL_GENERIC -> {
                with(item as HorizontalGeneric) {
                    (viewHolder as HorizontalGenericViewHolder).bind(item.id, item.asset, item.assetType, item.link, item.action, item.footer)
                }
            }
            VIEW_TYPE_HORIZONTAL -> {
                with(item as Horizontal) {
                    (viewHolder as HorizontalViewHolder).bind(item.id, item.asset, item.assetType, item.link, item.game, item.action, item.footer)
                }
            }
            VIEW_TYPE_PORTRAIT_FRAME -> {
                with(item as PortraitFrame) {
                    (viewHolder as PortraitFrameViewHolder).bind(item.items)
                }
            }
            VIEW_TYPE_WALLET -> {
                with(item as Wallet) {
                    (viewHolder as WalletViewHolder).bind(item)
                }
            }
            VIEW_TYPE_MY_AVATAR -> {
                with(item as MyAvatar) {
                    (viewHolder as MyAvatarViewHolder).bind(item.link, item.frame, item.avatar, item.username)
                }
            }
            VIEW_TYPE_SCHEDULE_HEADER -> {
                with(item as ScheduleHeader) {
                    (viewHolder as ScheduleHeaderViewHolder).bind(item.startTime)
                }
            }
            VIEW_TYPE_SCHEDULE -> {
                with(item as Schedule) {
                    (viewHolder as ScheduleViewHolder).bind(item.game, item.image, item.startTime)
                }
            }
            VIEW_TYPE_ACTION_BUTTON -> {
                with(item as ActionButton) {
                    (viewHolder as ActionButtonViewHolder).bind(item.content)
                }
            }
            VIEW_TYPE_IN_SHOW_BUTTON -> {
                with(item as InShowButton) {
                    (viewHolder as InShowButtonViewHolder).bind(item)
                }
            }
            VIEW_TYPE_TEXT -> {
                with(item as Text) {
                    (viewHolder as TextViewHolder).bind(item)
                }
            }
            VIEW_TYPE_RESULT -> {
                with(item as Result) {
                    (viewHolder as ResultViewHolder).bind(item)
                }
            }
            VIEW_TYPE_IMAGE -> {
                with(item as Image) {
                    (viewHolder as ImageViewHolder).bind(item.content.url, item.content.aspectRatio)
                }
            }
            VIEW_TYPE_IN_SHOW_BUTTON_GROUP -> {
                with(item as InShowButtonGroup) {
                    (viewHolder as InShowButtonGroupViewHolder).bind(item.content)
                }
            }
            VIEW_TYPE_STACK_RANK -> {
                with(item as StackRank) {
                    (viewHolder as StackRankViewHolder).bind(item)
                }
            }
            VIEW_TYPE_TEXT_ENTRY -> {
                with(item as TextEntry) {
                    (viewHolder as TextEntryViewHolder).bind(item)
                }
            }
            VIEW_TYPE_USER_ITEM -> {
                with(item as UserItem) {
                    (viewHolder as UserItemViewHolder).bind(item.content)
                }
            }
            VIEW_TYPE_CHAT -> {
                with(item as Chat) {
                    (viewHolder as ChatViewHolder).bind(item)
                }
            }
        }
    }

    /**
     * The type is chosen by the first is check that matches, reading top to bottom. If a class
     * matches more than one check, the earlier branch decides, so reordering the checks can move
     * items to a different holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = listItems[position]

        return when {
            item is SectionFooter -> {
                VIEW_TYPE_FOOTER
            }
            item is SectionHeader -> {
                VIEW_TYPE_HEADER
            }
            item is Questionaire -> {
                VIEW_TYPE_QUESTIONAIRE
            }
            item is PortraitImage -> {
                VIEW_TYPE_PORTRAIT_IMAGE
            }
            item is Editorial -> {
                VIEW_TYPE_EDITORIAL
            }
            item is HorizontalGeneric -> {
                VIEW_TYPE_HORIZONTAL_GENERIC
            }
            item is Horizontal -> {
                VIEW_TYPE_HORIZONTAL
            }
            item is PortraitFrame -> {
                VIEW_TYPE_PORTRAIT_FRAME
            }
            item is Wallet -> {
                VIEW_TYPE_WALLET
            }
            item is MyAvatar -> {
                VIEW_TYPE_MY_AVATAR
            }
            item is ScheduleHeader -> {
                VIEW_TYPE_SCHEDULE_HEADER
            }
            item is Schedule -> {
                VIEW_TYPE_SCHEDULE
            }
            item is ActionButton -> {
                VIEW_TYPE_ACTION_BUTTON
            }
            item is InShowButton -> {
                VIEW_TYPE_IN_SHOW_BUTTON
            }
            item is Image -> {
                VIEW_TYPE_IMAGE
            }
            item is Result -> {
                VIEW_TYPE_RESULT
            }
            item is Text -> {
                VIEW_TYPE_TEXT
            }
            item is InShowButtonGroup -> {
                VIEW_TYPE_IN_SHOW_BUTTON_GROUP
            }
            item is StackRank -> {
                VIEW_TYPE_STACK_RANK
            }
            item is TextEntry -> {
                VIEW_TYPE_TEXT_ENTRY
            }
            item is UserItem -> {
                VIEW_TYPE_USER_ITEM
            }
            item is Chat -> {
                VIEW_TYPE_CHAT
            }
            // unknown templates are shown with the empty view holder
            else -> VIEW_TYPE_EMPTY
        }
    }

    /**
     * ChatViewHolder.attach runs each time a chat row enters the window, and detach, below, each
     * time it leaves.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ChatViewHolder) {
            holder.attach()
        }
    }

    /**
     * Countdown subscriptions in the two horizontal holders are disposed when their rows leave the
     * window; super runs last.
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
     * Always NO_ID, so items carry no stable ids.
     */
    override fun getItemId(position: Int): Long {
        return RecyclerView.NO_ID
    }

    /**
     * An inner class, so it can read the adapter's listItems. Offsets go through dip(), so each
     * spacing value is given in dp and converted to pixels for the device.
     */
    inner class SectionListItemDecoration(var context: Context, var bottomPadding: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // getChildAdapterPosition returns NO_POSITION (-1) for a view with no adapter
            // position, such as one being removed; such a view gets no spacing.
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            if(childAdapterPosition >= 0) {
                val item = listItems[childAdapterPosition]
                // Top spacing by kind: a header gets 35 dp, or 15 dp as the first row. A footer
                // gets 25 dp. An image gets 8 dp as the first row, 15 dp after a header and 10 dp
                // otherwise. A text entry gets 16 dp above and below. Any other row gets 15 dp
                // after a header, 10 dp otherwise, and nothing as the first row.
                when {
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
                    item is Image -> {
                        if (childAdapterPosition == 0) {
                            outRect.top = context.dip(8)
                        } else {
                            // Reached only when the position is above 0, so index position - 1
                            // always exists.
                            val prevItem = listItems[childAdapterPosition - 1]
                            if (prevItem is SectionHeader) {
                                outRect.top = context.dip(15)
                            } else {
                                outRect.top = context.dip(10)
                            }
                        }
                    }
                    item is TextEntry -> {
                        outRect.top = context.dip(16)
                        outRect.bottom = context.dip(16)
                    }
                    // Branch order matters here: header, footer, image and text entry win over
                    // this position check. For example, a text entry after a header gets 16 dp,
                    // not 15.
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

            // The extra padding is added to whatever bottom offset was already set. A last row
            // that is a TextEntry, with padding 40 px, ends with dip(16) plus 40.
            val adapter = parent.adapter
            if (adapter != null) {
                // itemCount - 1 marks the last row; with the default padding of 0, nothing
                // changes.
                if (childAdapterPosition == adapter.itemCount - 1) {
                    outRect.bottom += bottomPadding
                }
            }
        }
    }
}
