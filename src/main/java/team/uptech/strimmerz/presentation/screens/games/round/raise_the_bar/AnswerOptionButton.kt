/*
 * Styles a text view as a poll answer button: white text, vertically centred, at most two lines, a
 * bold font loaded asynchronously and text auto-sized from 8 to 14 sp in 1 sp steps. Its look
 * follows the state property, whose setter swaps the background drawable and applies the state's
 * alpha. Each constructor applies the same setup, so a button built in code or inflated from XML
 * starts ENABLED.
 */
package team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar.AnswerOptionButton.State.DISABLED
import team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar.AnswerOptionButton.State.ENABLED
import team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar.AnswerOptionButton.State.SELECTED
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError

class AnswerOptionButton : AppCompatTextView {

    /**
     * Each assignment, even of the current value, reapplies alpha and background, so callers can
     * reset a button just by assigning.
     */
    var state: State = ENABLED
        set(value) {
            field = value
            alpha = value.alpha
            when (value) {
                ENABLED -> setBackgroundResource(R.drawable.rtb_poll_btn_enabled_bg)
                DISABLED -> setBackgroundResource(R.drawable.rtb_poll_button_dark)
                SELECTED -> setBackgroundResource(R.drawable.rtb_poll_button_orange)
            }
        }

    constructor(context: Context) : super(context) {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER_VERTICAL
        state = ENABLED
        maxLines = 2
        // The typeface is set when the font observable emits; a failure is only logged and the
        // default typeface stays.
        UIUtils.font(R.font.gotham_pro_bold, context).subscribe({ typeface = it }, { logError(this, it) })
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, 14, 1, TypedValue.COMPLEX_UNIT_SP)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER_VERTICAL
        state = ENABLED
        maxLines = 2
        UIUtils.font(R.font.gotham_pro_bold, context).subscribe({ typeface = it }, { logError(this, it) })
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, 14, 1, TypedValue.COMPLEX_UNIT_SP)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER_VERTICAL
        state = ENABLED
        maxLines = 2
        UIUtils.font(R.font.gotham_pro_bold, context).subscribe({ typeface = it }, { logError(this, it) })
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, 14, 1, TypedValue.COMPLEX_UNIT_SP)
    }

    /**
     * DISABLED dims the button to 60% opacity; ENABLED and SELECTED differ only by background.
     */
    enum class State(val alpha: Float) {
        ENABLED(1.0f),
        DISABLED(0.6f),
        SELECTED(1.0f)
    }
}
