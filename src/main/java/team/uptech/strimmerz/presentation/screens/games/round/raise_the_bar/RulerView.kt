/*
 * Draws a vertical 0–100% scale along the right edge of the view, with a tick at every percent and
 * a longer tick plus a label at every tenth. onSizeChanged computes the ruler's top and bottom.
 * Assigning rulerTop schedules a hand-off of those bounds to the RTBSelectorView.
 * setupWithSelector must run before a size change, or no selector receives them.
 */
package team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import org.jetbrains.anko.dip
import org.jetbrains.anko.sp

import team.uptech.strimmerz.R

class RulerView :View {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * The padding is converted with sp, both here and in drawing, so getScaleHeight matches the
     * span the ticks cover.
     */
    val RULER_PADDING_DP = 11

    private var selector: RTBSelectorView? = null

    private val rectForTextBounds = Rect()
    private val DEC_MARK_LENGTH = 28
    private val REGULAR_MARK_LENGTH = 14

    private val RULER_TEXT_SIZE_SP = 11
    private var rulerBottom = 0f
    /**
     * onSizeChanged assigns rulerBottom first, so both bounds are current when this setter
     * schedules the hand-off.
     */
    private var rulerTop = 0f
    set(value) {
        field = value
        // Hands the ruler bounds to the selector once layout has settled
        selector?.postDelayed({
            post {
                selector?.setupWithRuler(rulerTop, rulerBottom, this)
            }
        }, 300)
    }
    private val rulerWidth = context.dip(1)
    private val rulerPaint = Paint()
    private val rulerDecorationPaint = Paint()
    private val rulerTextSize = context.sp(RULER_TEXT_SIZE_SP)
    private val textPaint = Paint()


    fun setupWithSelector(rtbSelectorView: RTBSelectorView) {
        this.selector = rtbSelectorView

    }
    /**
     * Equals the view height minus twice the padding, e.g. 600 − 2·33 = 534 px.
     */
    fun getScaleHeight(): Float {
        return bottom - context.sp(RULER_PADDING_DP).toFloat() - (top + context.sp(RULER_PADDING_DP).toFloat())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This reduces to sp(22) − sp(11), about one padding. For example, with h = 600, sp(22) =
        // 66 and sp(11) = 33, the result is 600 − 567 = 33.
        val bottomPadding = (h - (h - context.sp(RULER_PADDING_DP * 2) + context.sp(RULER_PADDING_DP))).toFloat()
        rulerBottom = bottom - bottomPadding
        rulerTop = top + bottomPadding
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (i in 0..100) {
            // Maps i to a y position from height − padding at 0% up to padding at 100%. With a
            // height of 600 and a padding of 33, i = 0 gives 567, i = 50 gives 300, and i = 100
            // gives 33.
            val y = canvas.height.toFloat() - ((canvas.height - context.sp(RULER_PADDING_DP*2)).toFloat() * i / 100f + context.sp(RULER_PADDING_DP))

            val markerLength = if (i % 10 == 0) context.dip(DEC_MARK_LENGTH) else context.dip(REGULAR_MARK_LENGTH)
            canvas.drawLine(canvas.width.toFloat(), y, (canvas.width - markerLength).toFloat(), y, rulerPaint)

            if (i % 10 == 0) {
                val text = "$i%"
                textPaint.getTextBounds(text, 0, text.length, rectForTextBounds)
                // Subtracts the text's right bound so each label ends 8.5 dp left of the long
                // tick, whatever its width.
                val xStart = (canvas.width - rectForTextBounds.right - context.dip(8.5f + DEC_MARK_LENGTH)).toFloat()
                // Shifts the baseline down by about half the text size, which roughly centres the
                // label on its tick.
                canvas.drawText(text, xStart, y + (rulerTextSize - context.sp(2))/2f, textPaint)
                // A 2.5 dp segment at the inner end of the long tick, drawn with the fully opaque
                // paint so it stands out from the translucent tick.
                canvas.drawLine(
                    canvas.width.toFloat() - context.dip(DEC_MARK_LENGTH),
                    y,
                    (canvas.width - context.dip(DEC_MARK_LENGTH-2.5f)).toFloat(),
                    y,
                    rulerDecorationPaint
                )
            }
        }
    }
    private fun init() {
        rulerPaint.apply {
            color = ContextCompat.getColor(context, R.color.rulerColor)
            strokeWidth = rulerWidth.toFloat()
            style = Paint.Style.STROKE
            isAntiAlias = true
            // An alpha of 145 out of 255 makes the ticks and labels translucent.
            // rulerDecorationPaint keeps full opacity.
            alpha = 145
        }
        rulerDecorationPaint.apply {
            color = ContextCompat.getColor(context, R.color.rulerColor)
            strokeWidth = rulerWidth.toFloat()
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        textPaint.apply {
            color = ContextCompat.getColor(context, R.color.rulerColor)
            textSize = rulerTextSize.toFloat()
            style = Paint.Style.FILL
            isAntiAlias = true
            typeface = ResourcesCompat.getFont(context, R.font.gotham_pro_medium)
            alpha = 145

        }

        invalidate()

    }

}
