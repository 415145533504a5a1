/*
 * Compound view that inflates circle_timer_layout into itself from each constructor. It exposes
 * one call that sets the timer text and starts the color sweep of the contained CircleProgress.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import team.uptech.strimmerz.R

class CircleTimer : FrameLayout {

    constructor(context: Context):super(context){
        View.inflate(context, R.layout.circle_timer_layout, this)
    }
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        View.inflate(context, R.layout.circle_timer_layout, this)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        View.inflate(context, R.layout.circle_timer_layout, this)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int):super(context, attrs, defStyleAttr, defStyleRes){
        View.inflate(context, R.layout.circle_timer_layout, this)
    }

    fun animateChange(duration: Long, text: String) {
        // Views are looked up on each call; the layout must contain timerText and circleProgress
        // of these types, or this throws.
        findViewById<CustomFontTextView>(R.id.timerText).text = text
        findViewById<CircleProgress>(R.id.circleProgress).animateColorChange(duration)
    }
}
