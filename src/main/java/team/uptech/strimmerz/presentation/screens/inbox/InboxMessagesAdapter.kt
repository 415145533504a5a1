/*
 * Shows inbox messages in a RecyclerView, one inflated row per message, and passes row taps to the
 * callback given at construction. setNewMessages replaces the whole backing list and redraws every
 * row. Each holder reads that same list when tapped, mapping its current position back to a
 * message. A message whose status is READ gets a lighter title and sent-info color; any other
 * status gets black.
 */
package team.uptech.strimmerz.presentation.screens.inbox

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.inbox.model.InboxMessage
import team.uptech.strimmerz.domain.inbox.model.InboxMessageStatus
import team.uptech.strimmerz.utils.loadAny

class InboxMessagesAdapter(context: Context, private val itemClickListener: (InboxMessage) -> Unit) :
    RecyclerView.Adapter<InboxMessagesAdapter.MessageVH>() {

    private val layoutInflater = LayoutInflater.from(context)

    private val messages = mutableListOf<InboxMessage>()

    /**
     * Both colors are resolved once, at construction; any status other than READ falls to
     * UNREAD_COLOR.
     */
    private val READ_COLOR = ContextCompat.getColor(context, R.color.black34)
    private val UNREAD_COLOR = ContextCompat.getColor(context, android.R.color.black)


    /**
     * Replaces the list rather than merging into it, so passing an empty list empties the inbox.
     * No diff is computed, so notifyDataSetChanged rebinds every visible row.
     */
    fun setNewMessages(newMessages: List<InboxMessage>) {
        messages.clear()
        messages.addAll(newMessages)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageVH {
        return MessageVH(layoutInflater.inflate(R.layout.item_inbox, parent, false))
    }

    override fun getItemCount() = messages.size

    override fun onBindViewHolder(holder: MessageVH, position: Int) {
        holder.bind(messages[position])
    }


    /**
     * Declared inner so the click handler can read the adapter's messages and itemClickListener.
     */
    inner class MessageVH(view: View) : RecyclerView.ViewHolder(view) {

        private val thumbnailIV: ImageView = view.findViewById(R.id.thumbnailIV)
        private val thumbnailBg: View = view.findViewById(R.id.thumbnailBg)

        private val titleTV: TextView = view.findViewById(R.id.messageTitleTV)
        private val contentTV: TextView = view.findViewById(R.id.messageContentTV)

        private val sentInfoTV: TextView = view.findViewById(R.id.sentInfoTV)

        private val container: View = view.findViewById(R.id.container)


        /**
         * The listener is set once per holder, not on each bind. It therefore looks up the message
         * by position at tap time, which stays correct after a recycled row is bound to another
         * message.
         */
        init {
            container.setOnClickListener {
                // A negative adapterPosition means the row has no current position, for example
                // while it is being removed. Indexing messages with it would throw.
                if (adapterPosition >= 0) {
                    itemClickListener(messages[adapterPosition])
                }
            }
        }


        fun bind(message: InboxMessage) {
            titleTV.text = message.subject
            titleTV.setTextColor(
                when (message.status) {
                    InboxMessageStatus.READ -> READ_COLOR
                    else -> UNREAD_COLOR
                }
            )
            contentTV.text = message.contentPreview
            sentInfoTV.text = message.sentInfo
            sentInfoTV.setTextColor(
                when (message.status) {
                    InboxMessageStatus.READ -> READ_COLOR
                    else -> UNREAD_COLOR
                }
            )
            // Rows are recycled, so both branches must set visibility. A null or blank thumbnail
            // hides the image and its background. Otherwise both are shown again and the image is
            // loaded into this row's ImageView through Glide, tied to the row's view.
            if (message.thumbnail.isNullOrBlank()) {
                thumbnailBg.visibility = View.GONE
                thumbnailIV.visibility = View.GONE
            } else {
                thumbnailIV.visibility = View.VISIBLE
                thumbnailBg.visibility = View.VISIBLE
                val glide = Glide.with(itemView)
                glide.loadAny(message.thumbnail).into(thumbnailIV)
            }
        }

    }
}
