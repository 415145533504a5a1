/*
 * A keyboard key made of a label over a shadow background. Setting state swaps both backgrounds
 * and the text color to the resources held by that State, and setInfo sets the label and a click
 * callback that receives the key string.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.pt_keyboard_item_view.view.*
import team.uptech.strimmerz.R

class KeyboardItemView : ConstraintLayout {

    var state: State = State.ENABLED
        set(value) {
            field = value
            keyTV.setBackgroundResource(field.keyBackground)
            keyBackground.setBackgroundResource(field.shadowBackground)
            keyTV.setTextColor(ContextCompat.getColor(context, field.textColor))
        }

    init {
        View.inflate(context, R.layout.pt_keyboard_item_view, this)

        // A property initializer sets the backing field without running the setter, so this
        // assignment is what first applies the ENABLED visuals. It must come after inflation
        // because the setter touches keyTV.
        state = State.ENABLED

        // The view is made clickable and focusable so it receives the presses that the listener
        // from setInfo handles.
        isClickable = true
        isFocusable = true
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setInfo(key: String, keyClickListener: (String) -> Unit) {
        keyTV.text = key.toString()
        // Each call replaces the previous listener, so only the latest key and callback are used.
        setOnClickListener {
            keyClickListener(key)
        }
    }


    enum class State(
            @DrawableRes val keyBackground: Int,
            @DrawableRes val shadowBackground: Int,
            @ColorRes val textColor: Int
    ) {
        ENABLED(R.drawable.key_bg, R.drawable.key_shadow_bg, android.R.color.black),
        CORRECT(R.drawable.key_background_correct, R.drawable.key_shadow_bg_correct, android.R.color.white),
        INCORRECT(R.drawable.key_background_incorrect, R.drawable.key_shadow_bg_incorrect, android.R.color.white)
    }

}
