/*
 * Draws a large filled circle whose center sits above the top edge of this view, with a darker
 * offset shadow behind it, and inflates the host area, the player message and the prize ladder on
 * top of it. The circle geometry is fixed at construction from screen size, and `getY` turns it
 * into extra bottom padding so content clears the circle's curve. `setCircleColor` repaints the
 * circle, while `showPrizeLadder` and `showMessageForPlayer` fill the inflated children.
 * `onMeasure` sizes those children itself, giving the ladder whatever width the host area and
 * paddings leave.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.UIUtils

class IORoundInfoView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes)

    companion object {
        // Fraction of full opacity for the shadow; 255 * 0.30 = 76.5, which truncates to an alpha
        // of 76.
        private const val SHADOW_ALPHA_PERCENT = 0.30f
    }

    private val screenHeight = UIUtils.screenHeight(context)
    private val screenWidth = UIUtils.screenWidth(context)
    private val centerX = (screenWidth / 2).toFloat()
    /**
     * Negative, so the circle's center lies above the view's top; with a screen height of 2000 the
     * center is at y = -100.
     */
    private val centerY = -(screenHeight * 0.050000012f)
    private val bigCircleRadius = screenHeight * IOConst.BIG_CIRCLE_RADIUS_PERCENTAGE

    private val bigCirclePaint = Paint()
    private val bigCircleShadowPaint = Paint()
    private val shadowOffset = resources.getDimension(R.dimen.io_circle_shadow_offset)

    init {
        // ViewGroups skip onDraw by default; without this the circle and shadow would never be
        // painted.
        setWillNotDraw(false)
        View.inflate(context, R.layout.io_round_info_view, this)
        bigCirclePaint.isAntiAlias = true
        bigCirclePaint.style = Paint.Style.FILL

        bigCircleShadowPaint.isAntiAlias = true
        bigCircleShadowPaint.style = Paint.Style.FILL
        bigCircleShadowPaint.color = Color.BLACK
        bigCircleShadowPaint.alpha = (255 * SHADOW_ALPHA_PERCENT).toInt()

        val padding = resources.getDimension(R.dimen.io_round_info_vertical_padding).toInt()
        // The bottom padding is the vertical gap between the circle's lowest point and where it
        // crosses x = 0. For example, with radius 1000, centerX 540 and centerY -100, getY gives
        // 900 at the center and 741 at the edge, so 159 plus the vertical padding.
        setPadding(
            0,
            padding,
            resources.getDimension(R.dimen.io_round_info_horizontal_padding).toInt(),
            getY(screenWidth / 2) - getY(0) + padding
        )
    }

    fun setCircleColor(color: String?) {
        // A null or blank color falls back to the disabled grey; a non-blank string that
        // Color.parseColor cannot read throws IllegalArgumentException.
        bigCirclePaint.color = if (!color.isNullOrBlank()) Color.parseColor(color) else ContextCompat.getColor(context, R.color.ioDisabledGrey)
        // Forces onDraw to run again so the new paint color shows.
        invalidate()
    }

    fun showPrizeLadder(ladder: List<PrizeLadderElementVM>) =
        findViewById<LadderView>(R.id.ladderView).displayData(
            ladder.map {
                // Finished rows carry one parsed winning color; Upcoming rows carry their whole
                // parsed color list.
                when (it) {
                    is PrizeLadderElementVM.Finished -> LadderView.LadderItemVM.Finished(it.prize, Color.parseColor(it.winningColor))
                    is PrizeLadderElementVM.Upcoming -> {
                        // The selected upcoming element becomes the ladder's current row.
                        if (it.selected) {
                            LadderView.LadderItemVM.Current(it.prize, it.colors.map { Color.parseColor(it) })
                        } else {
                            LadderView.LadderItemVM.Upcoming(it.prize, it.colors.map { Color.parseColor(it) })
                        }
                    }
                }
            }

        )


    fun showMessageForPlayer(text: SpannableString) {
        // The size is reset to 14sp on every call, before the text is set.
        findViewById<CustomFontTextView>(R.id.messageTV).setTextSize(COMPLEX_UNIT_SP,  14f)
        findViewById<CustomFontTextView>(R.id.messageTV).text = text
    }

    override fun onDraw(canvas: Canvas) {
        // The shadow is drawn first and shifted down by shadowOffset, so the circle drawn next
        // covers all of it except a lower crescent.
        canvas.drawCircle(centerX, (centerY + shadowOffset).toFloat(), bigCircleRadius, bigCircleShadowPaint)
        canvas.drawCircle(centerX, centerY, bigCircleRadius, bigCirclePaint)
        // Children are drawn after this call, so they appear above both circles.
        super.onDraw(canvas)
    }

    // Lower edge of the big circle at the given x
    private fun getY(x: Int) =
        max(
            this.centerY + sqrt(bigCircleRadius.pow(2) - (x - centerX).toDouble().pow(2)),
            this.centerY - sqrt(bigCircleRadius.pow(2) - (x - centerX).toDouble().pow(2))
        ).toInt()

    /**
     * super.onMeasure is not called, so only these three children are measured here, and the view
     * always takes the full size it is offered.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val hostWidth = resources.getDimension(R.dimen.io_host_width).toInt()
        // The host container is fixed to the io_host_width by io_host_height dimensions, whatever
        // the parent allows.
        findViewById<FrameLayout>(R.id.hostViewContainer).measure(
            View.MeasureSpec.makeMeasureSpec(hostWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(
                resources.getDimension(R.dimen.io_host_height).toInt(),
                View.MeasureSpec.EXACTLY
            )
        )

        // The message gets the host's width and an unlimited height, so it can wrap to as many
        // lines as its text needs.
        findViewById<CustomFontTextView>(R.id.messageTV).measure(
            View.MeasureSpec.makeMeasureSpec(hostWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.UNSPECIFIED
        )


        // The status bar height is added because the ladder must also stay below it.
        val topPadding = paddingTop + UIUtils.getStatusBarHeight(context)
        val bottomPadding = resources.getDimension(R.dimen.io_ladder_bottom_padding).toInt()
        val endPadding = resources.getDimension(R.dimen.io_ladder_end_padding).toInt()

        // The ladder fills the width left beside the host; with a width of 1080, host 300, right
        // padding 40 and end padding 20 it gets 720.
        findViewById<LadderView>(R.id.ladderView).measure(
            View.MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec) - (hostWidth + paddingRight + endPadding),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - (bottomPadding + topPadding), View.MeasureSpec.AT_MOST)
        )

        setMeasuredDimension(
            View.MeasureSpec.getSize(widthMeasureSpec),
            View.MeasureSpec.getSize(heightMeasureSpec)
        )
    }

}
