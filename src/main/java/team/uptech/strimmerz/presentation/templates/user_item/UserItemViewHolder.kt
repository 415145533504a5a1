/*
 * Turns a UserItemContent from the domain model into UserItemProps and hands them to the
 * UserItemView. All color strings go through Color.parseColor, so one badly formed value makes
 * binding throw.
 */
package team.uptech.strimmerz.presentation.templates.user_item

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import team.uptech.strimmerz.domain.home.model.templates.UserItemContent

class UserItemViewHolder(val view: UserItemView) : RecyclerView.ViewHolder(view) {

    fun bind(content: UserItemContent) {
        val avatar = content.icon.avatar
        val frame = content.icon.frame

        val bgColor = Color.parseColor(content.background.color)
        val alpha = content.background.alpha

        val title = content.title.text
        val titleColor = Color.parseColor(content.title.color)

        val subtitle = content.subtitle.text
        val subtitleColor = Color.parseColor(content.subtitle.color)

        // Each content item becomes a detail row, keeping its icon and text and parsing its color.
        val details = content.detail.items.map { UserItemDetail(it.icon, it.text, Color.parseColor(it.color)) }
        val detailBgrColor = Color.parseColor(content.detail.backgroundColor)

        // The fonts are not passed, so both stay null and render keeps the typefaces the view
        // already has.
        view.render(UserItemProps(
            avatar,
            frame,
            bgColor,
            alpha,
            title,
            titleColor,
            subtitle = subtitle,
            subtitleColor = subtitleColor,
            details = details,
            detailBgrColor = detailBgrColor
        ))
    }
}
