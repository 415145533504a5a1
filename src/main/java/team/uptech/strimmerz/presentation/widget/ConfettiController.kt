/*
 * Plays a confetti burst over an attached window by building one ParticleSystem per drawable and
 * color from resources and starting them on the emitter view. A sound and a double-tick vibration
 * play at the same time. Without an attached window the call only logs an error. Started systems
 * are kept in activeParticleSystems, so stop(), which detachConfettiWindow also runs, can cancel
 * them and halt the sound.
 */
package team.uptech.strimmerz.presentation.widget

import android.graphics.Color

import androidx.core.content.ContextCompat

import java.util.Random

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.particle_system.ParticleSystem
import team.uptech.strimmerz.presentation.screens.games.audio.AudioPlayerInterface
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface
import team.uptech.strimmerz.utils.logError

class ConfettiController(
        private val vibrationManagerInterface: VibrationManagerInterface,
        private val audioPlayerHolder: AudioPlayerInterface
) {
    companion object {
        var CONFETTI_EMITTING_DURATION = 3000L
        private var CONFETTI_AUDIO_DURATION = 8000L

        internal var ANGLE_DOWN = 90
        internal var ROTATION_SPEED = 144f
        internal var PARTICLES_ACCELERATION = 0.00005f
        internal var MIN_PARTICLE_SPEED = 0.05f
        internal var MAX_PARTICLE_SPEED = 0.15f
        private var MIN_ACCELERATION_ANGLE = 75
        private var MAX_ACCELERATION_ANGLE = 105
    }

    private var confettiWindow: ConfettiWindow? = null
    /**
     * Filled only inside the posted block, so it stays empty until the emitter's queue runs that
     * block.
     */
    internal var activeParticleSystems = ArrayList<ParticleSystem>()
    private val accelerationAngleRandom = Random()

    fun attachConfettiWindow(confettiWindow: ConfettiWindow) {
        this.confettiWindow = confettiWindow
    }

    fun detachConfettiWindow() {
        stop()
        this.confettiWindow = null
    }

    fun stop() {
        audioPlayerHolder.stop()
        for (particleSystem in activeParticleSystems) {
            particleSystem.cancel()
        }
        activeParticleSystems.clear()
    }

    fun playConfettiAnimation(
            emittingTimeMillis: Long = CONFETTI_EMITTING_DURATION,
            animationDuration: Long = CONFETTI_AUDIO_DURATION,
            emitterWidth: Int
    ) {
        // Local copy so the posted block can tell whether this window was detached before the block
        // runs.
        val confettiWindow = this.confettiWindow
        if (confettiWindow != null) {
            val activity = confettiWindow.activity

            // Each entry must be a color string that Color.parseColor accepts, or it throws.
            val confettiColors = activity.resources.getStringArray(R.array.confetti_colors)
                    .map { Color.parseColor(it) }
            val confettiDrw = run {
                val confettiDrawables = activity.resources.obtainTypedArray(R.array.confetti_drawables)
                // Every drawable resource must resolve, because a missing one throws through the
                // !! assertion. The typed array is recycled once the drawables are read.
                val res = (0 until confettiDrawables.length())
                        .map { ContextCompat.getDrawable(activity, confettiDrawables.getResourceId(it, -1))!! }
                confettiDrawables.recycle()
                res
            }

            // One particle system per drawable and color pair, emitting 2 particles per second
            confettiWindow.emitter.post {
                // Skips the work if the window was detached or replaced between post and run.
                if (this@ConfettiController.confettiWindow !== confettiWindow) return@post
                for (confettiDrw in confettiDrw) {
                    for (confettiColor in confettiColors) {
                        // The number of systems is drawables times colors, e.g. 3 drawables and 4
                        // colors give 12. The second argument is emittingTimeMillis / 500, so the
                        // default 3000 ms gives 6. The speed angle range has ANGLE_DOWN as both
                        // its ends, so all particles start in one direction. The acceleration
                        // angle is drawn again for each system.
                        val particleSystem = ParticleSystem(
                            activity,
                            emittingTimeMillis.toInt() / (1000 / 2),
                            confettiDrw,
                            animationDuration)
                            .addModifier { particle, _ -> particle.setPaintColor(confettiColor) }
                            .setSpeedModuleAndAngleRange(
                                    MIN_PARTICLE_SPEED,
                                    MAX_PARTICLE_SPEED,
                                    ANGLE_DOWN,
                                    ANGLE_DOWN
                            )
                            .setRotationSpeed(ROTATION_SPEED)
                            .setAcceleration(PARTICLES_ACCELERATION, getAccelerationAngle())

                        particleSystem.emitWithGravity(
                                confettiWindow.emitter,
                                80,
                                2,
                                emittingTimeMillis.toInt(),
                                emitterWidth)
                        activeParticleSystems.add(particleSystem)
                    }
                }
            }

            // Sound and vibration start at once, not when the posted block runs.
            audioPlayerHolder.playSound(R.raw.confetti_animation_sound)
            vibrationManagerInterface.vibrateDoubleTick()
        } else {
            logError(this, IllegalStateException("Confetti window is not attach"))
        }
    }


    /**
     * nextInt(105 - 75 + 1) yields 0..30, so the angle falls in 75..105 inclusive.
     */
    internal fun getAccelerationAngle() =
            MIN_ACCELERATION_ANGLE + accelerationAngleRandom.nextInt(MAX_ACCELERATION_ANGLE - MIN_ACCELERATION_ANGLE + 1)
}
