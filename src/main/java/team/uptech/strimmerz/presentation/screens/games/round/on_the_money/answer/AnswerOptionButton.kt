/*
 * A FrameLayout answer button that inflates its own layout and styles itself from a three-value
 * state. Each state sets a background drawable, a text color and either the medium or the bold
 * font. Assigning state redraws at once. Every constructor chains the medium-font load into the
 * bold-font load and redraws once both have arrived. Until then the fonts are null, so an earlier
 * redraw assigns a null typeface. If either load fails, the error is logged and that final redraw
 * never runs.
 */
package team.uptech.strimmerz.presentation.screens.games.round.on_the_money.answer

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.answer_option_button.view.*

import team.uptech.strimmerz.R
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError

class AnswerOptionButton : FrameLayout {
    /**
     * Stays null until its font load succeeds; redrawState assigns whatever it holds.
     */
    private var boldFont: Typeface? = null
    private var mediumFont: Typeface? = null

    /**
     * The setter calls redrawState on every assignment, even when the new value equals the old
     * one.
     */
    var state: State = State.ENABLED
        set(value) {
            field = value
            redrawState()
        }

    // Loads the medium and bold fonts, then redraws the current state with them
    constructor(context: Context) : super(context) {
        FrameLayout.inflate(context, R.layout.answer_option_button, this)
        UIUtils.font(R.font.gotham_pro_medium, context)
                .doOnSuccess { mediumFont = it }
                .flatMap { UIUtils.font(R.font.gotham_pro_bold, context) }
                .doOnSuccess { boldFont = it }
                .subscribe({ redrawState() }, { logError(this, it) })
    }

    /**
     * This repeats the single-argument constructor's inflate and font chain, so any change to one
     * of the four constructors has to be copied to the other three.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        FrameLayout.inflate(context, R.layout.answer_option_button, this)
        UIUtils.font(R.font.gotham_pro_medium, context)
                .doOnSuccess { mediumFont = it }
                .flatMap { UIUtils.font(R.font.gotham_pro_bold, context) }
                .doOnSuccess { boldFont = it }
                .subscribe({ redrawState() }, { logError(this, it) })
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        FrameLayout.inflate(context, R.layout.answer_option_button, this)
        UIUtils.font(R.font.gotham_pro_medium, context)
                .doOnSuccess { mediumFont = it }
                .flatMap { UIUtils.font(R.font.gotham_pro_bold, context) }
                .doOnSuccess { boldFont = it }
                .subscribe({ redrawState() }, { logError(this, it) })
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        FrameLayout.inflate(context, R.layout.answer_option_button, this)
        UIUtils.font(R.font.gotham_pro_medium, context)
                .doOnSuccess { mediumFont = it }
                .flatMap { UIUtils.font(R.font.gotham_pro_bold, context) }
                .doOnSuccess { boldFont = it }
                .subscribe({ redrawState() }, { logError(this, it) })
    }

    fun setText(text: String) {
        optionTV.text = text
    }

    /**
     * Makes the icon view visible. Nothing in this class hides it again once an icon has been set.
     */
    fun setIcon(@DrawableRes icon: Int) {
        iconIV.visibility = View.VISIBLE
        iconIV.setImageResource(icon)
    }

    /**
     * ENABLED and DISABLED differ only in background: both use warmGrey text and the medium font.
     * Only SELECTED switches to azure text and the bold font.
     */
    private fun redrawState() {
        when (state) {
            State.ENABLED -> {
                setBackgroundResource(R.drawable.answer_option_enabled_bg)
                optionTV.setTextColor(ContextCompat.getColor(context, R.color.warmGrey))
                optionTV.typeface = mediumFont
            }
            State.SELECTED -> {
                setBackgroundResource(R.drawable.answer_option_selected_bg)
                optionTV.setTextColor(ContextCompat.getColor(context, R.color.azure))
                optionTV.typeface = boldFont
            }
            State.DISABLED -> {
                setBackgroundResource(R.drawable.answer_option_disabled_bg)
                optionTV.setTextColor(ContextCompat.getColor(context, R.color.warmGrey))
                optionTV.typeface = mediumFont
            }
        }
    }

    enum class State {
        ENABLED, DISABLED, SELECTED
    }

}
