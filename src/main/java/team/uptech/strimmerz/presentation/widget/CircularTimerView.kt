/*
 * Shows a countdown number inside a circular progress ring, drawn over an optional filled circle.
 * Every setter finds the ring and text of the inflated layout by id. A TimerFeature emits events
 * that are observed on the main thread and passed to setSecondsLeft and setProgress, so
 * runCountdown only has to start the timer. The subscription is made in init, disposed on detach
 * and made again on the next attach, so the views are updated only while attached.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Date

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeature
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeatureInterface.TimerEvent.ProgressChanged
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeatureInterface.TimerEvent.Tick
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeatureInterface.TimerEvent.TimerEnded
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError

class CircularTimerView : FrameLayout {

    /**
     * Paint for the background circle; its transfer mode decides whether the circle shows at all.
     */
    private var circularBgPaint = Paint()
    private var circularTimerBgColor: Int = 0

    private val timer = TimerFeature()

    private var timerEventsDisposable: Disposable? = null

    init {
        // ViewGroups skip onDraw by default; without this the background circle would never be
        // painted.
        setWillNotDraw(false)
        View.inflate(context, R.layout.circular_countdown_view, this)

        with(circularBgPaint) {
            isAntiAlias = true
            style = Paint.Style.FILL
            // DST keeps the destination pixels, so until a color is set the circle draws nothing.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST)
        }

        timerEventsDisposable = subscribeToTimerEvents()
    }

    /**
     * TimerEnded resets both label and ring to zero, and ticks and progress go through without the
     * pulse. An error is only logged, and it ends the stream.
     */
    private fun subscribeToTimerEvents(): Disposable {
        return timer.timerEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ e ->
                           when (e) {
                               TimerEnded -> {
                                   setSecondsLeft(0, false)
                                   setProgress(0)
                               }
                               is Tick -> setSecondsLeft(e.secondsLeft, false)
                               is ProgressChanged -> setProgress(e.progress)
                               else -> {}
                           }
                       }, {
                           logError(this, it)
                       })
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Any non-transparent color switches to SRC, which writes the paint color over what lies
     * beneath the circle, alpha included. invalidate() schedules onDraw so the change shows.
     */
    private fun setCircularTimerBgColor(value: Int) {
        circularTimerBgColor = value
        circularBgPaint.color = circularTimerBgColor

        // A transparent background leaves the destination untouched
        if (value == Color.TRANSPARENT) {
            circularBgPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST)
        }
        else
            circularBgPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

        invalidate()
    }

    fun runCountdown(time: Date) {
        timer.startTimerIfNotAlreadyRunning(time)
    }

    fun setProgress(progress: Int) {
        findViewById<CircularProgress>(R.id.progress).progress = progress
    }

    /**
     * The timer subscription always passes false, so the pulse plays only when an outside caller
     * asks for it.
     */
    fun setSecondsLeft(secondsLeft: Int, shouldPlayPulseAnimation: Boolean) {
        findViewById<CustomFontTextView>(R.id.text).text = secondsLeft.toString()
        if (shouldPlayPulseAnimation) {
            UIUtils.playPulseAnimation(findViewById<CustomFontTextView>(R.id.text), 700L, 200L)
        }
    }

    fun setTextSize(size: Float) {
        // Size is read in scaled pixels, so it follows the user's font scale.
        findViewById<CustomFontTextView>(R.id.text).setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun setTextFont(typeface: Typeface?) {
        findViewById<CustomFontTextView>(R.id.text).typeface = typeface
    }

    /**
     * Expects a color resource id, not a color value; setTextColor takes an ARGB value.
     */
    fun setTextColorFromResources(color: Int) {
        findViewById<CustomFontTextView>(R.id.text).setTextColor(ContextCompat.getColor(context, color))
    }

    fun setTextColor(color: Int) {
        findViewById<CustomFontTextView>(R.id.text).setTextColor(color)
    }

    fun setPaintSpecsFromResources(@ColorRes colorRes: Int,
                                   width: Float? = null,
                                   @ColorRes bgPaintColor: Int = android.R.color.transparent) {
        findViewById<CircularProgress>(R.id.progress).setPaintSpecsFromResources(
                colorRes,
                width,
                bgPaintColor)
    }

    fun setPaintSpecs(color: Int,
                      width: Float? = null,
                      @ColorRes bgPaintColor: Int) {

        findViewById<CircularProgress>(R.id.progress).setPaintSpecs(color,
                                                                    width,
                                                                    bgPaintColor)
    }


    fun setCircularBgColor(color: Int) {
        setCircularTimerBgColor(color)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check is true both when there is no subscription and when it was disposed on detach,
        // so the first attach after init does not subscribe twice.
        if (timerEventsDisposable?.isDisposed != false) {
            timerEventsDisposable = subscribeToTimerEvents()
        }
    }

    override fun onDetachedFromWindow() {
        timerEventsDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is half the width, e.g. 100x100 px gives center (50,50) and radius 50.
        // Children are drawn after onDraw, so the ring and text sit on top.
        canvas.drawCircle(measuredWidth / 2f,
                          measuredHeight / 2f,
                          measuredWidth / 2f,
                          circularBgPaint)
        super.onDraw(canvas)
    }
}
