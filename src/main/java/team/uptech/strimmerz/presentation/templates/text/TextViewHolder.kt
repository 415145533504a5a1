/*
 * Shows a plain text template item by copying its value, color, font and size into one label; the
 * color string must be one that Color.parseColor accepts, or binding throws.
 */
package team.uptech.strimmerz.presentation.templates.text

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.Text
import team.uptech.strimmerz.presentation.widget.CustomFontTextView

class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val labelTV = view.findViewById<CustomFontTextView>(R.id.labelTV)

    fun bind(text: Text) {
        labelTV.text = text.contents.textValue
        labelTV.setTextColor(Color.parseColor(text.contents.textColor))
        labelTV.setFont(text.contents.font)
        // A null size falls back to 0 scaled pixels rather than keeping the layout's size, so the
        // label then draws with no visible height.
        labelTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, text.contents.textSize?.toFloat() ?: 0.0f)
    }
}
