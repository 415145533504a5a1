/*
 * A TextView that styles itself for fill-the-blank answers. Each of its four constructors applies
 * the same font resource, white 48 sp text, equal 10 dp padding on every side and no extra font
 * padding. setBlank then switches the view between a blank look (a drawable background, optionally
 * with light purple text) and a plain transparent one.
 */
package team.uptech.strimmerz.presentation.screens.games.round.on_the_money.answer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.widget.TextView

import androidx.core.content.ContextCompat

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError

class FillTheBlankTextView : TextView {

    companion object {
        /**
         * Size in sp, passed with COMPLEX_UNIT_SP so it follows the user's font scale setting.
         */
        private const val TEXT_SIZE = 48f
        /**
         * In dp; dip() turns it into pixels for the screen density, e.g. 20 px at a density of
         * 2.0.
         */
        private const val PADDING = 10
    }

    /**
     * All four constructors repeat the same styling after super, so a change to the look must be
     * made in each. The typeface is only set when the font subscription emits; a failure is just
     * logged and keeps the default typeface.
     */
    constructor(context: Context?) : super(context) {
        UIUtils.font(R.font.gotham_rnd_medium, this.context).subscribe({ setTypeface(it) }, { logError(it) })
        setTextColor(ContextCompat.getColor(this.context, android.R.color.white))
        setTextSize(COMPLEX_UNIT_SP, TEXT_SIZE)
        this.context.dip(PADDING).let { setPadding(it, it, it, it) }
        includeFontPadding = false
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        UIUtils.font(R.font.gotham_rnd_medium, this.context).subscribe({ setTypeface(it) }, { logError(it) })
        setTextColor(ContextCompat.getColor(this.context, android.R.color.white))
        setTextSize(COMPLEX_UNIT_SP, TEXT_SIZE)
        this.context.dip(PADDING).let { setPadding(it, it, it, it) }
        includeFontPadding = false
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        UIUtils.font(R.font.gotham_rnd_medium, this.context).subscribe({ setTypeface(it) }, { logError(it) })
        setTextColor(ContextCompat.getColor(this.context, android.R.color.white))
        setTextSize(COMPLEX_UNIT_SP, TEXT_SIZE)
        this.context.dip(PADDING).let { setPadding(it, it, it, it) }
        includeFontPadding = false
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        UIUtils.font(R.font.gotham_rnd_medium, this.context).subscribe({ setTypeface(it) }, { logError(it) })
        setTextColor(ContextCompat.getColor(this.context, android.R.color.white))
        setTextSize(COMPLEX_UNIT_SP, TEXT_SIZE)
        this.context.dip(PADDING).let { setPadding(it, it, it, it) }
        includeFontPadding = false
    }

    /**
     * The colour is reset to white first so that purple from an earlier blank call does not carry
     * over. E.g. setBlank(true) then setBlank(false) ends with white text on a transparent
     * background, and setBlank(true, false) gives white text on the blank background.
     */
    fun setBlank(isBlank: Boolean, shouldChangeColorForBlank: Boolean = true) {
        setTextColor(ContextCompat.getColor(context, android.R.color.white))

        if (isBlank) {
            setBackgroundResource(R.drawable.fill_the_blank_bg)

            if (shouldChangeColorForBlank) {
                setTextColor(ContextCompat.getColor(context, R.color.lightPurple))
            }
        } else {
            setBackgroundResource(android.R.color.transparent)
        }
    }
}
