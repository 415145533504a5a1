/*
 * Wraps a ChatView as a RecyclerView row. bind copies the Chat template's background, text style
 * and two icons into ChatProps for setup, and attach and detach pass straight through to the view.
 */
package team.uptech.strimmerz.presentation.templates.chat

import androidx.recyclerview.widget.RecyclerView

import team.uptech.strimmerz.domain.home.model.templates.Chat

class ChatViewHolder(itemView: ChatView) : RecyclerView.ViewHolder(itemView) {

    private val chatView = itemView

    fun bind(template: Chat) {
        chatView.setup(
                ChatView.ChatProps(
                        template.content.background,
                        template.content.textStyle,
                        template.content.openKeyboardIcon,
                        template.content.submitIcon
                )
        )
    }

    fun attach() {
        chatView.attach()
    }

    fun detach() {
        chatView.detach()
    }
}
