/*
 * A LinearLayout that inflates item_counter_view into itself and fills its icon and text. Callers
 * set the text and its color directly, and setIcon loads the image from a URL with Glide.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_counter_view.view.*
import team.uptech.strimmerz.R

class ItemDetailView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    init {
        View.inflate(context, R.layout.item_counter_view, this)
    }

    fun setIcon(iconUrl: String) {
        // Glide.with(this) ties the load to this view's lifecycle.
        Glide.with(this).load(iconUrl).into(icon)
    }

    fun setText(text: String) {
        tv.text = text
    }

    fun setTextColor(textColor: Int) {
        tv.setTextColor(textColor)
    }

}
