/*
 * Shows one row with a text, an optional icon loaded through Glide, and a link that a tap passes
 * to templateClickListener wrapped in SectionActionData.
 */
package team.uptech.strimmerz.presentation.templates.questionaire

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.loadAny

class QuestionaireViewHolder(view: View, templateClickListener: (SectionActionData) -> Unit) :
    RecyclerView.ViewHolder(view) {

    /**
     * Set on each bind and read only when the row is tapped, so a recycled holder sends the link
     * of the item it now shows.
     */
    private var link: String? = null
    private val questionaireTV = view.findViewById<CustomFontTextView>(R.id.questionaireTV)
    private val questionaireIcon = view.findViewById<ImageView>(R.id.questionaireIcon)

    init {
        view.setOnClickListener {
            // A null or empty link makes the tap do nothing.
            link?.let {
                if (it.isNotEmpty())
                    templateClickListener(SectionActionData(it))
            }
        }
    }

    fun bind(text: String? = null, icon: String? = null, link: String? = null) {
        this.link = link
        // A null text leaves the text view showing whatever it held before.
        text?.let { questionaireTV.text = text }
        // A missing icon is hidden with GONE so it takes no space; otherwise it is loaded and made
        // VISIBLE again, undoing a GONE from an earlier bind.
        if (icon.isNullOrEmpty()) {
            questionaireIcon.visibility = View.GONE
        } else {
            Glide.with(questionaireIcon).loadAny(icon).into(questionaireIcon)
            questionaireIcon.visibility = View.VISIBLE
        }
    }
}
