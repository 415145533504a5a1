/*
 * Draws text at a reduced size, raised so that its top aligns with the top of the surrounding
 * text.
 */
package team.uptech.strimmerz.utils

import android.text.TextPaint
import android.text.style.SuperscriptSpan

class TopAlignSuperscriptSpan : SuperscriptSpan {
    /**
     * Full size = 1, half size = 2, 3rd size = 3 ...
     */
    protected var fontScale = 2
    protected var shiftPercentage = 0f

    constructor() : super() {}

    /**
     * @param shiftPercentage [0 - 1] : Represent the percentage by which
     * each character is shift downward
     */
    constructor(shiftPercentage: Float) {
        // Values outside the open range 0 to 1 fall back to 0.
        this.shiftPercentage = if (shiftPercentage > 0 && shiftPercentage < 1) {
            shiftPercentage
        } else {
            0.00f
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        val toAsc = tp.ascent()
        tp.textSize = tp.textSize / fontScale
        val toAsc2 = tp.fontMetrics.ascent
        // The shift is (fullAscent - smallAscent) * (1 - shiftPercentage). Ascents are negative,
        // so the text moves up: ascents of -40 and -20 give -20 px, or -10 with 0.5.
        tp.baselineShift = tp.baselineShift + (toAsc
                - (toAsc * shiftPercentage) - (toAsc2 - (toAsc2 * shiftPercentage))).toInt()
    }

    override fun updateMeasureState(tp: TextPaint) {
        // Keeps the measured width in step with the drawn size.
        updateDrawState(tp)
    }
}
