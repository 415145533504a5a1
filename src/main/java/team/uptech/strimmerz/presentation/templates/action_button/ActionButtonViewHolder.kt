/*
 * Binds an action button's content to its views and reports taps as a SectionActionData carrying
 * the button's link. bind has to run before taps have any effect, because it stores the link that
 * the click handler set up in init reads. The icon, subtitle and background image are shown only
 * when present and hidden otherwise, so a reused holder does not keep content from an earlier
 * item.
 */
package team.uptech.strimmerz.presentation.templates.action_button

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.ActionButtonContent
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.loadAny

class ActionButtonViewHolder(
    view: View,
    templateClickListener: (sectionActionData: SectionActionData) -> Unit
) :
    RecyclerView.ViewHolder(view) {

    /**
     * Null until bind runs; replaced on each bind.
     */
    private var link: String? = null

    val container = view.findViewById<ConstraintLayout>(R.id.container)
    val icon = view.findViewById<ImageView>(R.id.iconIV)
    val text = view.findViewById<CustomFontTextView>(R.id.actionTV)
    val clickContainer = view.findViewById<FrameLayout>(R.id.clickContainer)
    val backgroundIcon = view.findViewById<ImageView>(R.id.backgroundImage)
    val subtitle = view.findViewById<CustomFontTextView>(R.id.subtitle)

    init {
        clickContainer.setOnClickListener {
            // Taps do nothing while the link is null or empty.
            if (!link.isNullOrEmpty()) {
                templateClickListener(SectionActionData(link))
            }
        }
    }

    fun bind(content: ActionButtonContent) {
        link = content.link
        text.text = content.text
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        text.setTextColor(Color.parseColor(content.color))
        if (!content.icon.isNullOrEmpty()) {
            icon.visibility = View.VISIBLE
            Glide.with(icon).loadAny(content.icon).into(icon)
        } else
            icon.visibility = View.GONE
        subtitle.setTextColor(Color.parseColor(content.color))
        if (!content.subtitle.isNullOrEmpty()) {
            subtitle.text = content.subtitle
            subtitle.visibility = View.VISIBLE
        } else {
            // The text is cleared as well as hidden so that a recycled holder shows no stale
            // subtitle.
            subtitle.text = ""
            subtitle.visibility = View.GONE
        }
        content.backgroundImage?.let {
            backgroundIcon.visibility = View.VISIBLE
            Glide.with(backgroundIcon).loadAny(it).into(backgroundIcon)
        } ?:  run { backgroundIcon.visibility = View.GONE }
        (container.background.mutate() as GradientDrawable).setColor(Color.parseColor(content.backgroundColor))

    }

}
