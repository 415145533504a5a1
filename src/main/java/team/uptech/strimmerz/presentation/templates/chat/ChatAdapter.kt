/*
 * Feeds a RecyclerView with chat messages, showing them in the reverse of their stored order so
 * the most recently stored message sits at position 0. Text size and colour from the text style
 * are parsed once in the constructor and applied to every row when it is inflated. Each bind fills
 * the username, the message, the avatar and the avatar frame. addMessage appends one message and
 * inserts it at the top, while showMessages replaces the whole list.
 */
package team.uptech.strimmerz.presentation.templates.chat

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.emoji.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.SectionsRowListItem
import team.uptech.strimmerz.presentation.screens.games.model.ChatMessageVM
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.ImageUtils
import team.uptech.strimmerz.utils.loadAny

class ChatAdapter(
        context: Context,
        initialMessages: List<ChatMessageVM> = emptyList(),
        textStyle: SectionsRowListItem.TextStyle
) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    /**
     * Copies the initial messages into a list the adapter owns, so later add and clear calls never
     * touch the caller's list.
     */
    private val messages: ArrayList<ChatMessageVM> = ArrayList(initialMessages)
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The size is applied as sp in onCreateViewHolder.
     */
    private val textSize: Float = textStyle.size.toFloat()
    /**
     * Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so a
     * bad style colour makes construction fail.
     */
    private val textColor: Int = Color.parseColor(textStyle.color)

    fun addMessage(message: ChatMessageVM) {
        messages.add(message)
        // Messages are shown newest first, so the appended one lands at the top.
        notifyItemInserted(0)
    }

    fun showMessages(newMessages: List<ChatMessageVM>) {
        messages.clear()
        messages.addAll(newMessages)
        // Every position can change after a full replace, so the whole list is rebound instead of
        // notifying single items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_chat_message, parent, false).apply {
            findViewById<CustomFontTextView>(R.id.usernameTV).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                setTextColor(textColor)
            }
            findViewById<EmojiTextView>(R.id.messageTV).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                setTextColor(textColor)
            }
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reverses the index: with 5 messages, position 0 reads index 4 (the newest) and position
        // 4 reads index 0.
        holder.init(messages[messages.size - 1 - position])
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarIV: ImageView = view.findViewById(R.id.avatarIV)
        private val usernameTV: CustomFontTextView = view.findViewById(R.id.usernameTV)
        private val messageTV: EmojiTextView = view.findViewById(R.id.messageTV)
        private val frameIV: ImageView = view.findViewById(R.id.frameIV)

        fun init(message: ChatMessageVM) {
            usernameTV.text = message.username
            // Both branches set visibility because rows are recycled. A blank name hides the view,
            // and the next non-blank name must show it again.
            if (message.username.isBlank()) {
                usernameTV.visibility = View.GONE
            } else {
                usernameTV.visibility = View.VISIBLE
            }
            messageTV.text = message.message
            // A null avatar and a blank avatar both fall back to the default circle drawable.
            message.avatar?.let { avatar ->
                if (avatar.isNotBlank()) {
                    ImageUtils.loadUserAvatar(avatar, avatarIV, circleCrop = true)
                } else {
                    avatarIV.setImageResource(R.drawable.user_avatar_circle)
                }
            } ?: run {
                avatarIV.setImageResource(R.drawable.user_avatar_circle)
            }
            message.avatarFrame?.let { frame ->
                Glide.with(itemView.context)
                        .loadAny(frame)
                        .into(frameIV)
            } ?: run {
                // Clearing the Glide request cancels any frame load still pending from an earlier
                // message bound to this recycled row, so an old frame cannot arrive later.
                Glide.with(itemView.context).clear(frameIV)
                frameIV.setImageDrawable(null)
            }
        }
    }
}
