/*
 * Shows chat messages in a RecyclerView with the newest at the top. Messages are kept oldest first
 * in a list, and positions are mapped in reverse when binding, so adding a message appends to the
 * list but inserts at adapter position 0. Each view holder fills the username, text, avatar and
 * avatar frame from one ChatMessageVM.
 */
package team.uptech.strimmerz.presentation.screens.games.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.emoji.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.model.ChatMessageVM
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.ImageUtils
import team.uptech.strimmerz.utils.loadAny

class LegacyChatMessagesAdapter(context: Context,
                                initialMessages: List<ChatMessageVM> = emptyList())
    : RecyclerView.Adapter<LegacyChatMessagesAdapter.ViewHolder>() {

    private val messages: ArrayList<ChatMessageVM> = arrayListOf()
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    init {
        messages.addAll(initialMessages)
    }

    fun addMessage(message: ChatMessageVM) {
        messages.add(message)
        // The appended message is the newest, which onBindViewHolder maps to position 0.
        notifyItemInserted(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_chat_message, parent, false)
        return ViewHolder(view)
    }

    // Newest message is shown at position 0
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For example, with three messages, position 0 binds index 2 (the latest) and position 2
        // binds index 0.
        val message = messages[messages.size - 1 - position]
        holder.init(message)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val usernameTV: CustomFontTextView = view.findViewById(R.id.usernameTV)
        private val messageTV: EmojiTextView = view.findViewById(R.id.messageTV)
        val avatarIV: ImageView = view.findViewById(R.id.avatarIV)
        private val frameIV: ImageView = view.findViewById(R.id.frameIV)

        fun init(message: ChatMessageVM) {
            usernameTV.text = message.username
            // A blank username hides the label so that it takes no space in the layout.
            if (message.username.isBlank()) {
                usernameTV.visibility = View.GONE
            } else {
                usernameTV.visibility = View.VISIBLE
            }
            messageTV.text = message.message

            avatarIV.let { imageView ->
                message.avatar?.let {
                    if (it.isNotBlank()) {
                        ImageUtils.loadUserAvatar(it, imageView, circleCrop = true)
                    } else {
                        avatarIV.setImageResource(R.drawable.user_avatar_circle)
                    }
                } ?: avatarIV.setImageResource(R.drawable.user_avatar_circle)
            }

            // Without a frame the image is cleared, so a recycled holder does not keep the frame
            // of the message it showed before.
            message.avatarFrame?.let { avatarFrame ->
                Glide.with(itemView.context).loadAny(avatarFrame).into(frameIV)
            } ?: Glide.with(itemView.context).clear(frameIV)
        }
    }
}
