/*
 * Shows one avatar row: the frame image is loaded with Glide, the avatar is circle-cropped through
 * ImageUtils, and the username is set as text. Each bind stores a link, which a tap on the
 * container sends to the click callback as SectionActionData.
 */
package team.uptech.strimmerz.presentation.templates.my_avatar

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.ImageUtils
import team.uptech.strimmerz.utils.loadAny

class MyAvatarViewHolder(
    view: View,
    templateClickListener: (SectionActionData) -> Unit
) :
    RecyclerView.ViewHolder(view) {

    private val usernameTV = view.findViewById<CustomFontTextView>(R.id.usernameTV)

    private val frameIV = view.findViewById<ImageView>(R.id.frameIV)

    private val avatarIV = view.findViewById<ImageView>(R.id.avatarIV)

    private val container = view.findViewById<ConstraintLayout>(R.id.container)
    /**
     * Written by each bind and read only when the container is tapped, so a tap always uses the
     * link from the latest bind. If the link is null, taps do nothing.
     */
    private var link: String? = null

    init {
        container.setOnClickListener {
            link?.let { templateClickListener.invoke(SectionActionData(it)) }
        }
    }

    fun bind(link:String?, frame:String?, avatar:String?, username:String?) {
        this@MyAvatarViewHolder.link = link
        Glide.with(frameIV).loadAny(frame).into(frameIV)
        // A null avatar is passed to the loader as an empty string.
        ImageUtils.loadUserAvatar(avatar ?: "", avatarIV, circleCrop = true)
        usernameTV.text = username
    }
}
