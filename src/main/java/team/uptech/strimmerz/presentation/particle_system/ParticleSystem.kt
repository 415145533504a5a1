package team.uptech.strimmerz.presentation.particle_system

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

/**
 * Emits up to maxParticles copies of one drawable over the activity's content. Each particle lives
 * timeToLive ms, moving from its start speed under a constant acceleration while it spins. Speeds
 * are in dp per ms, the acceleration in dp per ms², angles in degrees (0 points right, 90 down).
 */
class ParticleSystem(
    private val activity: Activity,
    private val maxParticles: Int,
    drawable: Drawable,
    private val timeToLive: Long
) {
    private val bitmap = bitmapOf(drawable)
    private val density = activity.resources.displayMetrics.density
    private val random = Random()
    private val modifiers = mutableListOf<(Particle, Long) -> Unit>()
    private val particles = mutableListOf<Particle>()

    private var minSpeed = 0f
    private var maxSpeed = 0f
    private var minAngle = 0
    private var maxAngle = 0
    private var rotationSpeed = 0f
    private var acceleration = 0f
    private var accelerationAngle = 0

    private var field: ParticleField? = null
    private var animator: ValueAnimator? = null

    /**
     * The modifier runs on every frame for every particle, with the particle's age in ms.
     */
    fun addModifier(modifier: (particle: Particle, milliseconds: Long) -> Unit): ParticleSystem {
        modifiers.add(modifier)
        return this
    }

    fun setSpeedModuleAndAngleRange(speedMin: Float, speedMax: Float, minAngle: Int, maxAngle: Int): ParticleSystem {
        this.minSpeed = speedMin
        this.maxSpeed = speedMax
        this.minAngle = minAngle
        this.maxAngle = maxAngle
        return this
    }

    /**
     * In degrees per second; each particle spins this fast, in a random direction.
     */
    fun setRotationSpeed(rotationSpeed: Float): ParticleSystem {
        this.rotationSpeed = rotationSpeed
        return this
    }

    fun setAcceleration(acceleration: Float, angle: Int): ParticleSystem {
        this.acceleration = acceleration
        this.accelerationAngle = angle
        return this
    }

    /**
     * Emits particlesPerSecond (never more than maxParticles in all) for emittingTime ms from the
     * emitter's edge that gravity names (top, bottom, else its vertical centre), spread over
     * emitterWidth px from the emitter's left. The system removes itself when the last particle
     * has lived out.
     */
    fun emitWithGravity(emitter: View, gravity: Int, particlesPerSecond: Int, emittingTime: Int, emitterWidth: Int) {
        cancel()
        val parent = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val emitterLocation = IntArray(2).also { emitter.getLocationInWindow(it) }
        val parentLocation = IntArray(2).also { parent.getLocationInWindow(it) }
        val left = emitterLocation[0] - parentLocation[0]
        val top = emitterLocation[1] - parentLocation[1]
        val y = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> top
            Gravity.BOTTOM -> top + emitter.height
            else -> top + emitter.height / 2
        }.toFloat()

        val newField = ParticleField(activity)
        parent.addView(newField, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        field = newField

        var emitted = 0
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = emittingTime + timeToLive
            interpolator = LinearInterpolator()
            addUpdateListener {
                val time = currentPlayTime
                // Catch up on the particles due by now, spaced 1000 / particlesPerSecond ms apart.
                val due = minOf(maxParticles.toLong(), minOf(time, emittingTime.toLong()) * particlesPerSecond / 1000 + 1).toInt()
                while (emitted < due) {
                    val startTime = emitted * 1000L / particlesPerSecond.coerceAtLeast(1)
                    particles.add(createParticle(left + random.nextFloat() * emitterWidth, y, startTime))
                    emitted++
                }
                for (particle in particles) {
                    val age = particle.update(time, timeToLive)
                    if (particle.isAlive) {
                        modifiers.forEach { it(particle, age) }
                    }
                }
                newField.invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeField()
                }
            })
            start()
        }
    }

    /**
     * Stops emitting and removes every particle at once.
     */
    fun cancel() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        removeField()
    }

    private fun removeField() {
        field?.let { (it.parent as? ViewGroup)?.removeView(it) }
        field = null
        particles.clear()
    }

    private fun createParticle(x: Float, y: Float, startTime: Long): Particle {
        val speed = (minSpeed + random.nextFloat() * (maxSpeed - minSpeed)) * density
        val angle = Math.toRadians((minAngle + random.nextInt(maxAngle - minAngle + 1)).toDouble())
        val accelerationRadians = Math.toRadians(accelerationAngle.toDouble())
        val spin = if (random.nextBoolean()) rotationSpeed else -rotationSpeed
        return Particle(
            startX = x - bitmap.width / 2f,
            startY = y - bitmap.height / 2f,
            speedX = (speed * cos(angle)).toFloat(),
            speedY = (speed * sin(angle)).toFloat(),
            accelerationX = (acceleration * density * cos(accelerationRadians)).toFloat(),
            accelerationY = (acceleration * density * sin(accelerationRadians)).toFloat(),
            startRotation = random.nextInt(360).toFloat(),
            rotationSpeed = spin,
            startTime = startTime
        )
    }

    class Particle internal constructor(
        private val startX: Float,
        private val startY: Float,
        private val speedX: Float,
        private val speedY: Float,
        private val accelerationX: Float,
        private val accelerationY: Float,
        private val startRotation: Float,
        private val rotationSpeed: Float,
        private val startTime: Long
    ) {
        internal val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        internal var x = startX
        internal var y = startY
        internal var rotation = startRotation
        internal var isAlive = false
        private var paintColor: Int? = null

        /**
         * Tints the particle's drawable with the colour.
         */
        fun setPaintColor(color: Int) {
            if (paintColor != color) {
                paintColor = color
                paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }

        /**
         * Moves the particle to where it is at the given time; returns its age in ms.
         */
        internal fun update(time: Long, timeToLive: Long): Long {
            val age = time - startTime
            isAlive = age in 0..timeToLive
            x = startX + speedX * age + accelerationX * age * age / 2
            y = startY + speedY * age + accelerationY * age * age / 2
            rotation = startRotation + rotationSpeed * age / 1000
            return age
        }
    }

    /**
     * The full-size view the particles are drawn in, on top of the activity's content.
     */
    @SuppressLint("ViewConstructor")
    private inner class ParticleField(context: Context) : View(context) {
        override fun onDraw(canvas: Canvas) {
            for (particle in particles) {
                if (!particle.isAlive) continue
                canvas.save()
                canvas.rotate(particle.rotation, particle.x + bitmap.width / 2f, particle.y + bitmap.height / 2f)
                canvas.drawBitmap(bitmap, particle.x, particle.y, particle.paint)
                canvas.restore()
            }
        }
    }
}

private fun bitmapOf(drawable: Drawable): Bitmap {
    if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
