/*
 * Shows a section title in a list row.
 */
package team.uptech.strimmerz.presentation.templates.header

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CustomFontTextView

class SectionHeaderViewHolder (
    view: View
): RecyclerView.ViewHolder(view) {
    private val sectionHeaderTV : CustomFontTextView = view.findViewById(R.id.sectionHeaderTV)

    fun bind(text:String?){
        // A null or empty title leaves the view's current text unchanged.
        if(!text.isNullOrEmpty()){
            sectionHeaderTV.text=text
        }
    }
}
