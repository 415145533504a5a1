/*
 * Draws one round colour option as a filled circle inside two 2dp rings, with optional centred
 * text. The outer rings are a full background ring plus a progress arc whose length follows
 * progress in percent. Each of the four constructors does the same setup: it loads a bold font
 * into textPaint, configures the paints and starts with text and rings fully transparent. Nothing
 * shows until callers call setDisplayColor or setColor, setTextParams, setProgressParams and
 * setProgress, and each setter calls invalidate so onDraw repaints.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io.color_picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError

class ColorOptionView : View {

    /**
     * The colour reported by color(); setDisplayColor can later change the drawn colour without
     * touching it.
     */
    private var colorVM: String? = null
    private var displayColorVM: String? = null
    private var textVM: String? = null

    /**
     * Progress in percent; onDraw turns each unit into 3.6 degrees of arc, so 100 is a full ring.
     * The value is not clamped.
     */
    private var progress: Int = 0

    private val colorPaint: Paint = Paint()
    internal val textPaint: Paint = Paint()
    /**
     * Reused as scratch: drawText first fills it with the clip bounds, then with the text bounds.
     */
    private var textRect: Rect = Rect()
    private val textSize = context.resources.getDimension(R.dimen.io_color_option_text_size)

    private val progressPaint: Paint = Paint()
    private val progressBgPaint: Paint = Paint()
    private val progressRect: RectF = RectF()
    /**
     * Inset of the ring rectangle, equal to the 2dp stroke width, so the stroke, centred on the
     * rectangle edge, stays inside the view.
     */
    private val PROGRESS_WIDTH = context.dip(2).toFloat()

    constructor(context: Context) : super(context) {
        // When the font arrives, the typeface is swapped in and the view redrawn; on error it is
        // only logged and textPaint keeps its current typeface.
        UIUtils.font(R.font.omnes_bold, context)
                .subscribe(
                        {
                            textPaint.typeface = it
                            invalidate()
                        },
                        {
                            logError(this@ColorOptionView, Throwable("Couldn't load font for ColorOptionView"))
                        }
                )
        with(colorPaint) {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        with(textPaint) {
            color = Color.WHITE
            isAntiAlias = true
        }
        with(progressPaint) {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
            strokeWidth = context.dip(2).toFloat()
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            alpha = 0
        }
        with(progressBgPaint) {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.twilight)
            strokeWidth = context.dip(2).toFloat()
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            alpha = 0
        }
        // Alpha 0 and scale 0 leave the text invisible and zero-sized until a caller sets real
        // values.
        setTextParams(0f, 0f)
        // Hides both rings, overriding the alpha already set on the two ring paints.
        setProgressParams(0f)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        UIUtils.font(R.font.omnes_bold, context)
                .subscribe(
                        {
                            textPaint.typeface = it
                            invalidate()
                        },
                        {
                            logError(this@ColorOptionView, Throwable("Couldn't load font for ColorOptionView"))
                        }
                )
        with(colorPaint) {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        with(textPaint) {
            color = Color.WHITE
            isAntiAlias = true
        }
        with(progressPaint) {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
            strokeWidth = context.dip(2).toFloat()
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            alpha = 0
        }
        with(progressBgPaint) {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.twilight)
            strokeWidth = context.dip(2).toFloat()
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            alpha = 0
        }
        setTextParams(0f, 0f)
        setProgressParams(0f)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        UIUtils.font(R.font.omnes_bold, context)
                .subscribe(
                        {
                            textPaint.typeface = it
                            invalidate()
                        },
                        {
                            logError(this@ColorOptionView, Throwable("Couldn't load font for ColorOptionView"))
                        }
                )
        with(colorPaint) {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        with(textPaint) {
            color = Color.WHITE
            isAntiAlias = true
        }
        with(progressPaint) {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
            strokeWidth = context.dip(2).toFloat()
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            alpha = 0
        }
        with(progressBgPaint) {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.twilight)
            strokeWidth = context.dip(2).toFloat()
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            alpha = 0
        }
        setTextParams(0f, 0f)
        setProgressParams(0f)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        UIUtils.font(R.font.omnes_bold, context)
                .subscribe(
                        {
                            textPaint.typeface = it
                            invalidate()
                        },
                        {
                            logError(this@ColorOptionView, Throwable("Couldn't load font for ColorOptionView"))
                        }
                )
        with(colorPaint) {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        with(textPaint) {
            color = Color.WHITE
            isAntiAlias = true
        }
        with(progressPaint) {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
            strokeWidth = context.dip(2).toFloat()
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            alpha = 0
        }
        with(progressBgPaint) {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.twilight)
            strokeWidth = context.dip(2).toFloat()
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            alpha = 0
        }
        setTextParams(0f, 0f)
        setProgressParams(0f)
    }

    fun color() = colorVM

    fun displayColor() = displayColorVM

    /**
     * Sets both the reported colour and the drawn colour.
     */
    fun setColor(color: String?) {
        colorVM = color
        setDisplayColor(color)
    }

    /**
     * A null colour leaves colorPaint with its previous colour. A non-null string goes through
     * Color.parseColor, which throws IllegalArgumentException if it cannot parse it.
     */
    fun setDisplayColor(color: String?) {
        displayColorVM = color
        displayColorVM?.let { colorPaint.color = Color.parseColor(it) }
        invalidate()
    }

    /**
     * alpha is a 0..1 fraction mapped to 0..255, e.g. 0.5 gives 127; scaleFactor multiplies the
     * text size from the dimension resource.
     */
    fun setTextParams(alpha: Float, scaleFactor: Float) {
        textPaint.alpha = (alpha * 255).toInt()
        textPaint.textSize = textSize * scaleFactor
        invalidate()
    }

    fun setText(text: String?) {
        textVM = text
        invalidate()
    }

    /**
     * Applies the same 0..1 alpha to both the progress arc and its background ring.
     */
    fun setProgressParams(alpha: Float) {
        progressPaint.alpha = (alpha * 255).toInt()
        progressBgPaint.alpha = (alpha * 255).toInt()
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The rectangle is rebuilt on every draw from the canvas size, so it follows any resize.
        progressRect.set(PROGRESS_WIDTH, PROGRESS_WIDTH, canvas.width - PROGRESS_WIDTH, canvas.height - PROGRESS_WIDTH)
        canvas.drawArc(progressRect, 0f, 360f, false, progressBgPaint)
        // Start angle is 270 - progress*3.6 modulo 360, and the sweep is progress*3.6 clockwise,
        // so the arc always ends at the top (270°). For example, progress 25 gives start 540 (that
        // is, 180, the left side) and sweep 90. The filled part therefore grows anticlockwise from
        // the top as progress rises.
        canvas.drawArc(progressRect, ((100 - progress) * 3.6).toFloat() + 270f, (progress * 3.6).toFloat(), false, progressPaint)
        // The radius comes from height alone, 7dp less than half of it, so in a wider view the
        // circle is sized to the height and sits clear of the rings.
        canvas.drawCircle(width.toFloat() / 2, height / 2f, height / 2f - context.dip(7), colorPaint)
        // The text is drawn last so it sits on top of the circle.
        textVM?.let { drawText(canvas, it) }
    }

    private fun drawText(canvas: Canvas, text: String) {
        // The clip bounds are read first because getTextBounds below overwrites textRect.
        canvas.getClipBounds(textRect)
        val cHeight = textRect.height()
        val cWidth = textRect.width()
        // LEFT alignment is needed because x is computed as the left edge of the text.
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.getTextBounds(text, 0, text.length, textRect)
        // Centres the glyph box horizontally and subtracts its left bearing, so the drawn ink, not
        // the advance, is centred.
        val x = cWidth / 2f - textRect.width() / 2f - textRect.left
        val y = cHeight / 2f + textRect.height() / 2f - textRect.bottom
        canvas.drawText(text, x, y, textPaint)
    }
}
