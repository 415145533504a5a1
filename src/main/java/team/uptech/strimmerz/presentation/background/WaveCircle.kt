/*
 * Runs two looping animations on views inflated from wave_circle_view: two wave layers that expand
 * and fade in turn, and an outer circle that wobbles through four randomized scale steps.
 * Attaching starts two RxJava interval timers, one per loop, whose ticks are moved to the main
 * thread before views are touched. Both subscriptions live in waveDisposable, which is cleared on
 * attach and on detach.
 */
package team.uptech.strimmerz.presentation.background

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Random
import java.util.concurrent.TimeUnit
import team.uptech.strimmerz.R
import team.uptech.strimmerz.utils.disposedBy

class WaveCircle : FrameLayout {

    private val WAVE_ANIMATION_REPLAY_TIME = 5000L
    private val CIRCLE_WAVE_SCALE = 4.0f
    private val CIRCLE_WAVE_ANIMATION_DURATION = 4000L
    private val CIRCLE_WAVE_DELAY_TIME = 1000L
    private val CIRCLE_ANIMATION_TIME = 2000L
    /**
     * Four chained circle steps of 2000 ms each take 8000 ms, so each circle-timer tick starts a
     * new chain just as the previous one ends.
     */
    private val ANIMATION_CYCLE_TIME = CIRCLE_ANIMATION_TIME * 4

    private val random = Random()
    private val waveDisposable = CompositeDisposable()

    constructor(context: Context) : super(context) {
        FrameLayout.inflate(getContext(), R.layout.wave_circle_view, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        FrameLayout.inflate(getContext(), R.layout.wave_circle_view, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        FrameLayout.inflate(getContext(), R.layout.wave_circle_view, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        FrameLayout.inflate(getContext(), R.layout.wave_circle_view, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing before subscribing drops subscriptions left from an earlier attach, so a
        // re-attached view does not run duplicate timers.
        waveDisposable.clear()
        Observable.interval(0L, WAVE_ANIMATION_REPLAY_TIME, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { runWaveAnimation() }
            .disposedBy(waveDisposable)

        Observable.interval(0L, ANIMATION_CYCLE_TIME, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { runAnimation1() }
            .disposedBy(waveDisposable)
    }

    override fun onDetachedFromWindow() {
        waveDisposable.clear()
        super.onDetachedFromWindow()
    }

    /**
     * First of four steps chained through withEndAction. X and Y each make their own
     * getCircleDeviation call, so the two axes drift independently.
     */
    private fun runAnimation1() {
        findViewById<ImageView>(R.id.outerCircle).animate()
            .scaleY(0.85f + getCircleDeviation())
            .scaleX(0.92f + getCircleDeviation())
            .setDuration(CIRCLE_ANIMATION_TIME)
            .withEndAction { runAnimation2() }
            .start()
    }
    private fun runAnimation2() {
        findViewById<ImageView>(R.id.outerCircle).animate()
            .scaleY(0.92f + getCircleDeviation())
            .scaleX(0.9f + getCircleDeviation())
            .setDuration(CIRCLE_ANIMATION_TIME)
            .withEndAction { runAnimation3() }
            .start()
    }
    private fun runAnimation3() {
        findViewById<ImageView>(R.id.outerCircle).animate()
            .scaleY(1.0f + getCircleDeviation())
            .scaleX(0.92f + getCircleDeviation())
            .setDuration(CIRCLE_ANIMATION_TIME)
            .withEndAction { runAnimation4() }
            .start()
    }

    /**
     * The last step has no end action, so the chain stops here until the next circle-timer tick
     * calls runAnimation1.
     */
    private fun runAnimation4() {
        findViewById<ImageView>(R.id.outerCircle).animate()
            .scaleY(0.92f + getCircleDeviation())
            .scaleX(1.0f + getCircleDeviation())
            .setDuration(CIRCLE_ANIMATION_TIME)
            .start()
    }

    // Small random offset added to the outer circle's scale
    private fun getCircleDeviation(): Float {
        // A Gaussian draw of 0.5 gives 50, integer division by 32 gives 1, so the result is 0.01.
        // A draw of -0.7 gives -70 / 32 = -2, so the result is -0.02. Draws smaller than about
        // 0.32 in magnitude yield 0, and every result is a whole number of hundredths.
        return ((random.nextGaussian() * 100).toInt() / 32).toFloat() / 100
    }

    private fun runWaveAnimation() {
        // Resetting to full opacity and normal size restarts the wave from the center on each
        // tick, whatever state the previous run left.
        findViewById<FrameLayout>(R.id.firstWave).alpha = 1.0f
        findViewById<FrameLayout>(R.id.firstWave).scaleX = 1.0f
        findViewById<FrameLayout>(R.id.firstWave).scaleY = 1.0f
        findViewById<FrameLayout>(R.id.firstWave).animate()
            .alpha(0.0f)
            .scaleX(CIRCLE_WAVE_SCALE)
            .scaleY(CIRCLE_WAVE_SCALE)
            .setDuration(CIRCLE_WAVE_ANIMATION_DURATION)
            .start()

        // The second wave starts 1000 ms later and runs for 4000 ms, so it ends at 5000 ms, when
        // the next tick resets the first wave.
        postDelayed({
            findViewById<FrameLayout>(R.id.secondWave).alpha = 1.0f
            findViewById<FrameLayout>(R.id.secondWave).scaleX = 1.0f
            findViewById<FrameLayout>(R.id.secondWave).scaleY = 1.0f
            findViewById<FrameLayout>(R.id.secondWave).animate()
                .alpha(0.0f)
                .scaleX(CIRCLE_WAVE_SCALE)
                .scaleY(CIRCLE_WAVE_SCALE)
                .setDuration(CIRCLE_WAVE_ANIMATION_DURATION)
                .start()
        }, CIRCLE_WAVE_DELAY_TIME)
    }
}
