/*
 * Draws an animated backdrop: two wave layers sized to fractions of the screen height, plus six
 * small ParticleView children that jump to random spots. Every constructor inflates the layout,
 * then builds per-index lists: a random start delay, a Random and a ParticleView, plus a pixel box
 * the particles must stay in. On attach, one timer per index fires once, and each fire starts a
 * repeating interval that moves that particle through its margins and calls startAnimation. All
 * subscriptions share one CompositeDisposable, cleared on attach and on detach, so only the latest
 * attach drives the particles.
 */
package team.uptech.strimmerz.presentation.background

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.background_view.view.*
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.utils.disposedBy

class BackgroundView : FrameLayout {

    /**
     * Indexed in step with listOfDelays and randomGenerators: entry i of each belongs to the same
     * particle.
     */
    private val particleViews = arrayListOf<ParticleView>()
    private val listOfDelays = arrayListOf<Long>()
    private val drawingRectList = arrayListOf<Rect>()
    private val PARTICLE_VIEWS_NUMBER = 5
    /**
     * Kotlin's .. is inclusive, so 0..5 yields six indices and every per-particle list gets six
     * entries.
     */
    private val PARTICLE_VIEWS_ON_SCREEN_RANGE = (0..PARTICLE_VIEWS_NUMBER)
    private val BOTTOM_WAVE_SCREEN_PERCENTAGE: Float = 0.5f
    private val TOP_WAVE_SCREEN_PERCENTAGE: Float = 0.66f
    /**
     * Upper bound, exclusive, for each particle's random start delay in milliseconds.
     */
    private val MAX_OUT_TIME: Long = 3000
    /**
     * Particle edge length in dp; the padding is 3.5 times this.
     */
    private val PARTICLE_INITIAL_SIZE: Float = 8.0f
    /**
     * Fraction of the screen height that particles may use; only the AttributeSet constructor
     * changes it from 1.0.
     */
    private var particleScreenPercentage: Float = 1.0f
    /**
     * The 100 is overwritten in every constructor before any use.
     */
    private var particlePaddingPixels: Int = 100
    /**
     * One generator per particle, so each index draws its own sequence of positions.
     */
    private val randomGenerators = arrayListOf<Random>()
    private val backgroundDisposable = CompositeDisposable()

    /**
     * Pixel box for a particle's left and top margins, filled by the constructors and read by
     * getParticleAnimationPosition.
     */
    private var particleMinX = 0
    private var particleMaxX = 0
    private var particleMinY = 0
    private var particleMaxY = 0

    /**
     * The first tick comes at once, then repeats every outTimeMillis + 3000 ms; a delay of 1200
     * gives a 4200 ms period. Ticks are observed on the main thread because they change layout
     * params and start a view animation.
     */
    private fun runParticleAnimations(particleViewIndex: Int, outTimeMillis: Long) {
        Observable.interval(0L, outTimeMillis + 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val view = particleViews[particleViewIndex]
                val pair = getParticleAnimationPosition(particleViewIndex)
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.leftMargin = pair.first
                params.topMargin = pair.second
                view.layoutParams = params
                view.startAnimation()
            }.disposedBy(backgroundDisposable)
    }

    /**
     * nextDouble is in [0, 1), so each coordinate lies in [min, max). With minX 84 and maxX 996, a
     * draw of 0.5 gives 84 + 456 = 540.
     */
    private fun getParticleAnimationPosition(particleViewIndex: Int): Pair<Int, Int> {
        val random = randomGenerators[particleViewIndex]
        return Pair(
            particleMinX + (random.nextDouble() * (particleMaxX - particleMinX)).toInt(),
            particleMinY + (random.nextDouble() * (particleMaxY - particleMinY)).toInt()
        )
    }

    /**
     * Sizes come from the whole display's metrics, not from this view's measured size.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.background_view, this)

        val screenHeight = context.resources.displayMetrics.heightPixels
        val screenWidth = context.resources.displayMetrics.widthPixels
        val random = Random()

        // Fills the per-index lists that onAttachedToWindow and getParticleAnimationPosition index
        // by particle position.
        PARTICLE_VIEWS_ON_SCREEN_RANGE.forEach {
            listOfDelays.add(((random.nextDouble() * MAX_OUT_TIME).toLong()))
            drawingRectList.add(Rect())
            randomGenerators.add(Random())
        }

        // 8 dp * 3.5 = 28 dp; at density 3 that is 84 px, so on a 1080 px wide screen x spans 84
        // to 996.
        particlePaddingPixels = context.dip(PARTICLE_INITIAL_SIZE * 3.5f)
        particleMinX = particlePaddingPixels
        particleMaxX = screenWidth - particleMinX
        particleMinY = particlePaddingPixels

        // With the fraction at 1.0 the padding is taken off the bottom too: 1920 - 84 = 1836; for
        // any other fraction nothing is subtracted.
        particleMaxY =
            ((screenHeight * particleScreenPercentage).toInt() - if (particleScreenPercentage == 1.0f)
                particleMinY else 0)


        // Particles are added after inflate, so FrameLayout draws them above the inflated wave
        // layers.
        PARTICLE_VIEWS_ON_SCREEN_RANGE.forEach {
            val particleView = ParticleView(context)
            val size = context.dip(PARTICLE_INITIAL_SIZE)
            particleView.layoutParams =
                FrameLayout.LayoutParams(context.dip(PARTICLE_INITIAL_SIZE), size)
            addView(particleView)
            particleViews.add(particleView)
        }

    }

    /**
     * Same setup as the one-argument constructor; the style arguments go only to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.background_view, this)

        val screenHeight = context.resources.displayMetrics.heightPixels
        val screenWidth = context.resources.displayMetrics.widthPixels
        val random = Random()

        PARTICLE_VIEWS_ON_SCREEN_RANGE.forEach {
            listOfDelays.add(((random.nextDouble() * MAX_OUT_TIME).toLong()))
            drawingRectList.add(Rect())
            randomGenerators.add(Random())
        }

        particlePaddingPixels = context.dip(PARTICLE_INITIAL_SIZE * 3.5f)
        particleMinX = particlePaddingPixels
        particleMaxX = screenWidth - particleMinX
        particleMinY = particlePaddingPixels

        particleMaxY =
            ((screenHeight * particleScreenPercentage).toInt() - if (particleScreenPercentage == 1.0f)
                particleMinY else 0)


        PARTICLE_VIEWS_ON_SCREEN_RANGE.forEach {
            val particleView = ParticleView(context)
            val size = context.dip(PARTICLE_INITIAL_SIZE)
            particleView.layoutParams =
                FrameLayout.LayoutParams(context.dip(PARTICLE_INITIAL_SIZE), size)
            addView(particleView)
            particleViews.add(particleView)
        }
    }

    /**
     * Same setup as the one-argument constructor; the style arguments go only to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        inflate(context, R.layout.background_view, this)

        val screenHeight = context.resources.displayMetrics.heightPixels
        val screenWidth = context.resources.displayMetrics.widthPixels
        val random = Random()

        PARTICLE_VIEWS_ON_SCREEN_RANGE.forEach {
            listOfDelays.add(((random.nextDouble() * MAX_OUT_TIME).toLong()))
            drawingRectList.add(Rect())
            randomGenerators.add(Random())
        }

        particlePaddingPixels = context.dip(PARTICLE_INITIAL_SIZE * 3.5f)
        particleMinX = particlePaddingPixels
        particleMaxX = screenWidth - particleMinX
        particleMinY = particlePaddingPixels

        particleMaxY =
            ((screenHeight * particleScreenPercentage).toInt() - if (particleScreenPercentage == 1.0f)
                particleMinY else 0)


        PARTICLE_VIEWS_ON_SCREEN_RANGE.forEach {
            val particleView = ParticleView(context)
            val size = context.dip(PARTICLE_INITIAL_SIZE)
            particleView.layoutParams =
                FrameLayout.LayoutParams(context.dip(PARTICLE_INITIAL_SIZE), size)
            addView(particleView)
            particleViews.add(particleView)
        }
    }

    /**
     * Runs the shared setup with the fraction still at 1.0, then reads the fraction from XML and
     * redoes the vertical bound.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.background_view, this)

        val screenHeight = context.resources.displayMetrics.heightPixels
        val screenWidth = context.resources.displayMetrics.widthPixels
        val random = Random()

        PARTICLE_VIEWS_ON_SCREEN_RANGE.forEach {
            listOfDelays.add(((random.nextDouble() * MAX_OUT_TIME).toLong()))
            drawingRectList.add(Rect())
            randomGenerators.add(Random())
        }


        particlePaddingPixels = context.dip(PARTICLE_INITIAL_SIZE * 3.5f)
        particleMinX = particlePaddingPixels
        particleMaxX = screenWidth - particleMinX
        particleMinY = particlePaddingPixels
        particleMaxY =
            ((screenHeight * particleScreenPercentage).toInt() - if (particleScreenPercentage == 1.0f)
                particleMinY else 0)


        PARTICLE_VIEWS_ON_SCREEN_RANGE.forEach {
            val particleView = ParticleView(context)
            val size = context.dip(PARTICLE_INITIAL_SIZE)
            particleView.layoutParams =
                FrameLayout.LayoutParams(context.dip(PARTICLE_INITIAL_SIZE), size)
            addView(particleView)
            particleViews.add(particleView)
        }


        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BackgroundView,
            0, 0
        )
        try {
            // Index 0 of the BackgroundView styleable; 1.0 when the attribute is absent.
            particleScreenPercentage = attributes.getFloat(0, 1.0f)
            // Replaces the earlier bound and subtracts no padding: a fraction of 0.5 on a 1920 px
            // screen gives 960, and 1.0 gives 1920.
            particleMaxY = (context.resources.displayMetrics.heightPixels * particleScreenPercentage).toInt()
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            attributes.recycle()
        }
    }

    /**
     * Android calls this only when this view itself is inflated from XML; a view built in code
     * keeps the wave layers' layout heights.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val screenHeight = context.resources.displayMetrics.heightPixels

        val bottomParams = bottomWaveBackground.layoutParams
        // On a 1920 px screen the bottom wave gets 960 px and the top wave 1267 px, since 1920 *
        // 0.66 = 1267.2 truncates.
        bottomParams.height = (screenHeight * BOTTOM_WAVE_SCREEN_PERCENTAGE).toInt()
        bottomWaveBackground.layoutParams = bottomParams

        val topParams = topWaveBackground.layoutParams
        topParams.height = (screenHeight * TOP_WAVE_SCREEN_PERCENTAGE).toInt()
        topWaveBackground.layoutParams = topParams
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing first drops timers and intervals from an earlier attach, so a re-attach does
        // not start a second set. With delay 700, index 2 starts at 2 * 1500 + 700 = 3700 ms, and
        // its interval period is 700 + 3000 ms.
        backgroundDisposable.clear()
        // Each particle starts after its random delay plus a 1500 ms stagger per index
        Observable.fromIterable(PARTICLE_VIEWS_ON_SCREEN_RANGE)
            .zipWith(
                Observable.fromIterable(listOfDelays),
                BiFunction<Int, Long, Pair<Int, Long>> { position, delay -> Pair(position, position * 1500 + delay) })
            .flatMap { pair ->
                Observable.timer(pair.second, TimeUnit.MILLISECONDS).map { pair.first }
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { runParticleAnimations(it, listOfDelays[it]) }
            .disposedBy(backgroundDisposable)
    }

    override fun onDetachedFromWindow() {
        // clear, unlike dispose, leaves the composite usable, so the next attach can add new
        // subscriptions.
        backgroundDisposable.clear()
        super.onDetachedFromWindow()
    }

}
