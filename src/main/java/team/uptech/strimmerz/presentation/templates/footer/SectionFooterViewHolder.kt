/*
 * Shows a section footer row with optional text and icon, and passes taps to a callback. The click
 * handler is registered once at construction and reads the link stored by the latest bind, so each
 * rebind changes what a tap sends.
 */
package team.uptech.strimmerz.presentation.templates.footer

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.loadAny

class SectionFooterViewHolder  (
    view: View,
    templateClickListener: (SectionActionData)->Unit
): RecyclerView.ViewHolder(view) {
    private val footerText : CustomFontTextView = view.findViewById(R.id.footerText)
    /**
     * Null until the first bind, then replaced on every bind.
     */
    private var link : String? = null;

    private val footerIcon : ImageView = view.findViewById(R.id.footerIcon)

    init {
        view.findViewById<FrameLayout>(R.id.hitbox).setOnClickListener {
            // A tap with a null or empty link does nothing.
            if (!link.isNullOrEmpty()) {
                templateClickListener.invoke(SectionActionData(link = link!!))
            }
        }
    }

    /**
     * Each part is hidden when its value is null or empty, so a reused row shows nothing from its
     * previous binding.
     */
    fun bind(text:String? = null, icon:String? = null, link: String? = null){
        this.link=link;


        if (!icon.isNullOrEmpty()) {
            Glide.with(footerIcon).loadAny(icon).into(footerIcon)
            footerIcon.visibility = View.VISIBLE
        } else {
            footerIcon.visibility = View.GONE
        }


        if(text.isNullOrEmpty()){
            footerText.visibility = View.GONE;
        }
        else{
            footerText.text=text
            footerText.visibility = View.VISIBLE
        }
    }

}
