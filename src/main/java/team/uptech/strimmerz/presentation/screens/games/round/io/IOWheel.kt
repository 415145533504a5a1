/*
 * Draws a circular wheel of equal coloured pie segments, each labelled with its number, and spins
 * it by a whole number of segments. setColors fills colorsList, from which segmentAngle and
 * separatorAngle are derived; onMeasure and onSizeChanged fix a square area whose half width is
 * both centre and radius for onDraw. rotate animates the view's rotation property, pushes SPIN
 * events on rotationEvents as segments pass and ENDED when it stops, then records the winning
 * index and redraws. That redraw resets rotation to zero and reorders the segments so the winner
 * sits in the first slot, which gets a "SELECTED" label.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.jetbrains.anko.dip
import org.jetbrains.anko.sp
import team.uptech.strimmerz.R
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Colours must be set with setColors before rotate is called; with an empty list rotate only logs
 * an error, animates nothing and emits no events.
 */
class IOWheel @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    View(context, attrs, defStyleAttr, defStyleRes) {

    private val colorsAmount: Int
        get() = colorsList.size

    /**
     * aX/aY and bX/bY hold rim points at the start and end edges of the slot being labelled;
     * onDraw moves b into a after each slot.
     */
    private var aX: Float = 0.0f
    private var aY: Float = 0.0f
    private var bX: Float = 0.0f
    private var bY: Float = 0.0f
    /**
     * These three are set together by setViewRectSize and all equal half the view's width.
     */
    private var circleRadius: Float = 0f
    private var polarCenterX: Float = 0f
    private var polarCenterY: Float = 0f

    private val colorsList = ArrayList<ColorVM>()

    /**
     * color fills the segment and value is the number written inside it.
     */
    class ColorVM(
        val color: Int,
        val value: Int
    )

    private var wheelTextTypeface =
        ResourcesCompat.getFont(this.context, R.font.omnes_bold)
    private var segmentPaint = Paint()
    private var separatorPaint = Paint()
    private var countTextPaint = Paint()
    private var winTextPaint = Paint()

    private var drawingRect = RectF()
    private val textRect = Rect()

    private var viewRectSize =
        0f

    private var deviceWidth = UIUtils.screenHeight(this.context)

    /**
     * With 4 colours each segment spans 360 / 4 = 90 degrees; with none the angle is 0 and the
     * draw loops run zero times.
     */
    private val segmentAngle: Double
        get() {
            return if (colorsAmount != 0)
                360.0 / colorsAmount else 0.0
        }

    /**
     * The white gap at the end of each segment is a tenth of it, capped at 0.5 degrees: 4 colours
     * give min(9, 0.5) = 0.5, and only above 72 colours does the tenth win, e.g. 100 colours give
     * 0.36.
     */
    private val separatorAngle: Double
        get() = min(segmentAngle / 10, MAX_SEPARATOR_ANGLE)

    /**
     * Keeps centre and radius in step with the size; drawingRect is set separately in
     * onSizeChanged.
     */
    private fun setViewRectSize(value: Float) {
        viewRectSize = value
        polarCenterX = viewRectSize / 2
        polarCenterY = viewRectSize / 2
        circleRadius = viewRectSize / 2
    }

    init {
        // The view is rendered into a hardware layer, so the rotation animation turns the cached
        // layer.
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        segmentPaint.color = Color.RED

        segmentPaint.style = Paint.Style.FILL
        segmentPaint.isAntiAlias = true

        separatorPaint.color = Color.WHITE

        segmentPaint.isAntiAlias = true
        separatorPaint.style = Paint.Style.FILL

        countTextPaint.color = Color.WHITE
        countTextPaint.textSize = this.context.sp(NUMBER_OF_PLAYERS_FONT_SIZE).toFloat()
        countTextPaint.typeface = wheelTextTypeface

        winTextPaint.color = Color.WHITE
        winTextPaint.textSize = this.context.sp(WIN_LABEL_FONT_SIZE_SP).toFloat()
        winTextPaint.typeface = wheelTextTypeface
    }

    private var segmentsToRotate: Int = 0
    /**
     * Set only by the end action of rotate and cleared by setColors; it switches onDraw to winner
     * ordering and the winner label.
     */
    private var shouldDisplayWinner = false

    fun setColors(
        colors: List<ColorVM>
    ) {
        shouldDisplayWinner = false
        colorsList.clear()
        colorsList.addAll(colors)
    }

    fun rotate(
        segmentsToRotate: Int,
        duration: Long,
        endListener: (() -> Unit)? = null
    ) {
        this.segmentsToRotate = segmentsToRotate

        // A negative angle turns the view counter-clockwise: 4 colours and 6 segments give -540
        // degrees, one and a half turns.
        val targetRotation = -(segmentAngle * segmentsToRotate).toFloat()

        if(colorsList.isNotEmpty()){

            var sectorsPassed = 0
            animate()
                .rotation(targetRotation)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(duration)
                .setUpdateListener { animation ->
                    if (-rotation >= segmentAngle * sectorsPassed && rotation != targetRotation) {
                        // -rotation grows from 0 toward the target and a SPIN is sent each time it
                        // has reached the next multiple of segmentAngle, so the very first frame
                        // at rotation 0 sends one. At most one is sent per frame, so after a jump
                        // over several boundaries the counter catches up on later frames, and the
                        // frame that lands exactly on the target sends none.
                        rotationEvents.onNext(IOViewInterface.WheelSpinningEvent.SPIN)
                        sectorsPassed++
                    }
                }
                .withEndAction {

                    // The listener runs before ENDED is emitted and before the winner is recorded.
                    endListener?.invoke()

                    rotationEvents.onNext(IOViewInterface.WheelSpinningEvent.ENDED)
                    shouldDisplayWinner = true
                    // 6 % 4 = 2: after turning 6 segments, index 2 has moved into the first slot.
                    this.winnerSegment = segmentsToRotate % colorsAmount
                    // The overridden invalidate snaps rotation back to 0, so the redrawn wheel
                    // stands still with the winner drawn in slot 0 instead of being turned there.
                    invalidate()
                }.start()
        }else{
            logError(this, IllegalStateException("Colors are not initialized"))
        }
    }

    /**
     * -1 matches no index until the first rotation ends.
     */
    private var winnerSegment = -1

    /**
     * As a PublishSubject it gives subscribers only the events sent after they subscribe.
     */
    private val rotationEvents =
        PublishSubject.create<IOViewInterface.WheelSpinningEvent>()

    fun rotationEvents(): Observable<IOViewInterface.WheelSpinningEvent> =
        rotationEvents

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // First pass paints each slot as a coloured wedge followed by a thin white separator
        // wedge, so slots and gaps together cover 360 degrees.
        for (i in 0 until colorsAmount) {
            val segmentPosition = adjustSegmentPosition(i)

            var currentSegmentOffset = adjustAngle(i * segmentAngle)
            segmentPaint.color = colorsList[segmentPosition].color
            canvas.drawArc(
                drawingRect,
                currentSegmentOffset.toFloat(),
                (segmentAngle - separatorAngle).toFloat(),
                true,
                segmentPaint
            )
            // Each separator starts where the coloured wedge ends, i.e. at the trailing edge of
            // the slot.
            currentSegmentOffset += segmentAngle - separatorAngle
            canvas.drawArc(
                drawingRect,
                currentSegmentOffset.toFloat(),
                separatorAngle.toFloat(),
                true,
                separatorPaint
            )
        }

        aX = adjustXToCirleCenter(((circleRadius * cos(Math.toRadians(adjustAngle(0.0))).toFloat())))
        aY = adjustYToCircleCenter((circleRadius * sin(Math.toRadians(adjustAngle(0.0))).toFloat()))

        for (i in 0 until colorsAmount) {

            val segmentPosition = adjustSegmentPosition(i)
            val item = colorsList[segmentPosition]

            // angle is the trailing edge of slot i; both labels go at angle - segmentAngle / 2,
            // the middle of the slot.
            var angle = adjustAngle(segmentAngle * (i + 1))
            bX = (
                    adjustCoordinatesToCirleCenter(
                        (circleRadius * cos(Math.toRadians(angle)).toFloat()),
                        (circleRadius * sin(Math.toRadians(angle)).toFloat())
                    )
                    ).first
            bY = (
                    adjustCoordinatesToCirleCenter(
                        (circleRadius * cos(Math.toRadians(angle)).toFloat()),
                        (circleRadius * sin(Math.toRadians(angle)).toFloat())
                    )
                    ).second

            canvas.save()

            // The number's centre lies 40dp inside the rim on the slot's middle ray.
            val countTextX = adjustXToCirleCenter(
                ((circleRadius - context.dip(TEXT_PADDING)) * cos(
                    Math.toRadians(
                        angle - segmentAngle / 2
                    )
                )).toFloat()
            )
            // polarCenterX and polarCenterY are both half the width, so the X offset gives the
            // same result here.
            val countTextY =
                adjustXToCirleCenter(((circleRadius - context.dip(
                    TEXT_PADDING
                )) * sin(Math.toRadians(angle - segmentAngle / 2))).toFloat())

            val text = item.value.toString()

            // The measured bounds let drawText subtract exactCenterX/Y so the text is centred on
            // the computed point.
            countTextPaint.getTextBounds(text, 0, text.length, textRect)

            // Rotating by i * segmentAngle around the text point turns each label with its slot:
            // slot 0 at the bottom stays upright and every label's top faces the hub.
            canvas.rotate(
                getTextRotationAngle(i),
                countTextX,
                countTextY
            )

            canvas.drawText(
                text,
                0,
                text.length,
                countTextX - textRect.exactCenterX(),
                countTextY - textRect.exactCenterY(),
                countTextPaint
            )

            // Restoring before the next save keeps rotations from piling up across slots.
            canvas.restore()

            canvas.save()

            // adjustSegmentPosition maps slot 0 to winnerSegment, so the label lands in slot 0.
            if (shouldDisplayWinner && isWinnerSegment(segmentPosition)) {

                // The winner label sits 20dp inside the rim, nearer the edge than the number.
                val winTextX = adjustXToCirleCenter(
                    ((circleRadius - context.dip(WIN_TEXT_PADDING)) * cos(
                        Math.toRadians(
                            angle - segmentAngle / 2
                        )
                    )).toFloat()
                )
                val winTextY =
                    adjustXToCirleCenter(((circleRadius - context.dip(
                        WIN_TEXT_PADDING
                    )) * sin(Math.toRadians(angle - segmentAngle / 2))).toFloat())

                val text = WIN_LABEL_TEXT
                winTextPaint.getTextBounds(text, 0, text.length, textRect)

                canvas.rotate(
                    getTextRotationAngle(i),
                    winTextX,
                    winTextY
                )

                canvas.drawText(
                    text,
                    0,
                    text.length,
                    winTextX - textRect.exactCenterX(),
                    winTextY - textRect.exactCenterY(),
                    winTextPaint
                )
            }
            // Pairs the save above even when no label was drawn.
            canvas.restore()

            aX = bX
            aY = bY
        }
    }

    /**
     * Canvas angles run clockwise from 3 o'clock; with 4 colours and rotation 0, slot 0 spans 45
     * to 135 degrees, centred on 90, straight down.
     */
    private fun adjustAngle(angle: Double): Double =
        SEGMENT_DRAWING_INITIAL_ANGLE + angle - segmentAngle / 2 + rotation

    // Once a winner is shown, drawing starts from the winning segment.
    private fun adjustSegmentPosition(pos: Int) =
        if (shouldDisplayWinner) {
            (winnerSegment + pos) % colorsAmount
        } else {
            // Before a winner is shown slots map one-to-one to indexes; after, with winnerSegment
            // 2 of 4 colours, slots 0 to 3 show indexes 2, 3, 0, 1.
            pos
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The view is made square from the smaller measured side, scaled by a ratio of 1.
        val experimentalMeasureSize =
        (Math.min(measuredWidth, measuredHeight)* SIZE_RATIO_TO_SCREEN_WIDTH).toInt()
        setMeasuredDimension( experimentalMeasureSize,  experimentalMeasureSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only the width is used for the size, matching the square from onMeasure.
        super.onSizeChanged(w, w, oldw, oldh)
        setViewRectSize(w.toFloat())
        drawingRect.set(0f, 0f, viewRectSize, viewRectSize)
    }

    private fun isWinnerSegment(segmentPosition: Int): Boolean =
        winnerSegment == segmentPosition

    override fun onDetachedFromWindow() {
        // Resets any rotation left from an animation when the view leaves the window.
        rotation = 0f
        super.onDetachedFromWindow()
    }

    override fun invalidate() {
        // Every invalidate() on this view zeroes the rotation first, which turns the wheel back to
        // its unrotated position.
        rotation = 0f
        super.invalidate()
    }
    private fun adjustCoordinatesToCirleCenter(x: Float, y: Float): Pair<Float, Float> {
        return adjustXToCirleCenter(x) to adjustYToCircleCenter(y)
    }
    private fun adjustXToCirleCenter(x: Float) = x + polarCenterX
    private fun adjustYToCircleCenter(y: Float) = y + polarCenterX

    /**
     * Slot i is turned by i segments, e.g. slot 2 of 4 by 180 degrees.
     */
    private fun getTextRotationAngle(segmentPosition: Int): Float =
        segmentPosition.toFloat() * segmentAngle.toFloat()

    companion object {
        // 90 degrees points to 6 o'clock, so slot 0 is centred at the bottom of the wheel.
        private const val SEGMENT_DRAWING_INITIAL_ANGLE = 90.0
        private const val SIZE_RATIO_TO_SCREEN_WIDTH = 1f
        private const val WIN_TEXT_PADDING = 20f
        private const val WIN_LABEL_FONT_SIZE_SP = 16f
        private const val TEXT_PADDING = 40f
        private const val NUMBER_OF_PLAYERS_FONT_SIZE = 21f
        private const val MAX_SEPARATOR_ANGLE = 0.5
        private const val WIN_LABEL_TEXT = "SELECTED"

    }
}
