/*
 * Draws a rounded-rectangle outline with a blurred drop shadow behind it and an outer glow around
 * it. The three stroke paints share anti-aliasing, round joins and round caps, and each gets its
 * own color, width and blur from the size and color fields. Those fields start from dp defaults
 * and, when XML attributes are given, are overwritten, after which the paints are rebuilt.
 * onSizeChanged rebuilds two paths from the view size, inset by the blur radii and the shadow
 * offset. onDraw strokes the shadow path first, then the glow and the main line along the same
 * path.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R

class GlowingAnswerFrameView : View {

    private val mainLinePaint: Paint
    private val glowPaint: Paint
    private val shadowPaint: Paint

    private val shadowPath: Path
    private val mainPath: Path

    /**
     * Defaults are converted from dp to pixels at construction, since XML dimensions read through
     * getDimension also come back in pixels.
     */
    private var cornersRadius: Float = context.dip(DEFAULT_CORNERS_RADIUS).toFloat()

    private var glowRadius: Float = context.dip(DEFAULT_GLOW_RADIUS).toFloat()
    private var glowColor: Int = DEFAULT_GLOW_COLOR
    private var glowWidth: Float = context.dip(DEFAULT_GLOW_WIDTH).toFloat()

    private var shadowRadius: Float = context.dip(DEFAULT_SHADOW_RADIUS).toFloat()
    private var shadowColor: Int = DEFAULT_SHADOW_COLOR
    /**
     * Unlike the other sizes, the offset defaults are used as raw pixels with no dip conversion.
     */
    private var shadowDx: Float = DEFAULT_SHADOW_DX
    private var shadowDy: Float = DEFAULT_SHADOW_DY
    private var shadowWidth: Float = context.dip(DEFAULT_SHADOW_WIDTH).toFloat()

    private var mainColor: Int = DEFAULT_MAIN_COLOR
    private var mainWidth: Float = context.dip(DEFAULT_MAIN_WIDTH).toFloat()

    init {
        // BlurMaskFilter is not applied under hardware acceleration, so the view renders in
        // software for the glow and shadow to show.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // Paths for the shadow and the main frame
        shadowPath = Path()
        mainPath = Path()

        // Colored line paint
        mainLinePaint = Paint()
        mainLinePaint.isAntiAlias = true
        mainLinePaint.isDither = true
        mainLinePaint.style = Paint.Style.STROKE
        mainLinePaint.strokeJoin = Paint.Join.ROUND
        mainLinePaint.strokeCap = Paint.Cap.ROUND

        // Glow paint
        glowPaint = Paint()
        // Copies the shared stroke settings before initPaints, so only color, width and mask
        // filter differ between the paints.
        glowPaint.set(mainLinePaint)

        // Shadow paint
        shadowPaint = Paint()
        shadowPaint.set(mainLinePaint)

        // Applies the defaults so a view built without attributes still draws; init(attrs) calls
        // this again after overriding the fields.
        initPaints()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            init(attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        if (attrs != null) {
            init(attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defRes: Int) : super(context, attrs, defStyle, defRes) {
        if (attrs != null) {
            init(attrs)
        }
    }

    private fun init(attrs: AttributeSet) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.GlowingAnswerFrameView, 0, 0)

        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            // Set fields
            cornersRadius = styledAttributes.getDimension(R.styleable.GlowingAnswerFrameView_cornerRadius, cornersRadius)

            shadowRadius = styledAttributes.getDimension(R.styleable.GlowingAnswerFrameView_pt_gl_shadow_radius, shadowRadius)
            glowRadius = styledAttributes.getDimension(R.styleable.GlowingAnswerFrameView_pt_gl_glow_radius, glowRadius)

            shadowDx = styledAttributes.getDimension(R.styleable.GlowingAnswerFrameView_pt_gl_shadow_dx, shadowDx)
            shadowDy = styledAttributes.getDimension(R.styleable.GlowingAnswerFrameView_pt_gl_shadow_dy, shadowDy)

            shadowWidth = styledAttributes.getDimension(R.styleable.GlowingAnswerFrameView_pt_gl_shadow_width, shadowWidth)
            glowWidth = styledAttributes.getDimension(R.styleable.GlowingAnswerFrameView_pt_gl_glow_width, glowWidth)
            mainWidth = styledAttributes.getDimension(R.styleable.GlowingAnswerFrameView_pt_gl_main_width, mainWidth)

            glowColor = styledAttributes.getColor(R.styleable.GlowingAnswerFrameView_pt_gl_glow_color, glowColor)
            shadowColor = styledAttributes.getColor(R.styleable.GlowingAnswerFrameView_pt_gl_shadow_color, shadowColor)
            mainColor = styledAttributes.getColor(R.styleable.GlowingAnswerFrameView_pt_gl_main_color, mainColor)
        } finally {
            styledAttributes.recycle()
        }

        // The paints were configured with defaults in the init block, so they must be rebuilt from
        // the values just read.
        initPaints()
    }

    private fun initPaints() {
        // Set color and strokeWidth for the Main colored line paint
        mainLinePaint.color = mainColor
        mainLinePaint.strokeWidth = mainWidth

        // Also set color and strokeWidth for the Glow paint
        glowPaint.color = glowColor
        glowPaint.strokeWidth = glowWidth
        // OUTER blurs only outside the stroke, giving a halo around the line, while the shadow's
        // NORMAL blur spreads to both sides.
        glowPaint.maskFilter = BlurMaskFilter(glowRadius, BlurMaskFilter.Blur.OUTER)

        shadowPaint.color = shadowColor
        // Also set color and strokeWidth for the Shadow paint
        shadowPaint.strokeWidth = shadowWidth
        shadowPaint.maskFilter = BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        mainPath.reset()
        // The main frame leaves glowRadius for the halo on every side and shadowDx/shadowDy extra
        // on the right and bottom. With w=200, h=100, radii 5 and offsets 10, the result is
        // (5,5,185,85).
        mainPath.addRoundRect(RectF(
                0f + glowRadius,
                0f + glowRadius,
                w.toFloat() - (shadowDx + glowRadius),
                h.toFloat() - (shadowDy + glowRadius)),

                cornersRadius,
                cornersRadius,
                Path.Direction.CW)
        mainPath.close()

        shadowPath.reset()
        // The shadow is the same size shifted by the offset: with the same numbers it is
        // (15,15,195,95), which is 10px down-right of the main frame.
        shadowPath.addRoundRect(RectF(
                0f + shadowDx + shadowRadius,
                0f + shadowDy + shadowRadius,
                w.toFloat() - shadowRadius,
                h.toFloat() - shadowRadius),

                cornersRadius,
                cornersRadius,
                Path.Direction.CW)
        shadowPath.close()
    }

    /**
     * Later draws paint over earlier ones, so this order keeps the line on top of its glow and
     * both above the shadow.
     */
    override fun onDraw(canvas: Canvas) {
        // Draw the shadow first
        canvas.drawPath(shadowPath, shadowPaint)

        // Draw the glow second
        canvas.drawPath(mainPath, glowPaint)

        // Draw the colored line third
        canvas.drawPath(mainPath, mainLinePaint)
    }

    companion object {

        /**
         * These sizes are dp values, converted to pixels in the field initializers.
         */
        const val DEFAULT_CORNERS_RADIUS = 5

        const val DEFAULT_GLOW_COLOR = Color.WHITE
        const val DEFAULT_GLOW_RADIUS = 5
        const val DEFAULT_GLOW_WIDTH = 5

        const val DEFAULT_SHADOW_COLOR = Color.BLACK
        const val DEFAULT_SHADOW_RADIUS = 5
        const val DEFAULT_SHADOW_DX = 10f
        const val DEFAULT_SHADOW_DY = 10f
        const val DEFAULT_SHADOW_WIDTH = 5

        const val DEFAULT_MAIN_COLOR = Color.WHITE
        const val DEFAULT_MAIN_WIDTH = 5
    }

}
