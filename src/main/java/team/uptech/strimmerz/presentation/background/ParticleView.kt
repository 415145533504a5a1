/*
 * Shows one randomly chosen game-piece drawable that spins, grows and fades in, then out. The
 * public startAnimation picks a Particle at random and passes it to the private overload. That
 * overload resets the view, then runs a rotate-and-scale animation beside an alpha sequence of the
 * same total length.
 */
package team.uptech.strimmerz.presentation.background

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import java.util.Random
import team.uptech.strimmerz.R

class ParticleView : ImageView {

    companion object {
        const val ANIMATION_DURATION = 3000L
        const val MAX_SCALE = 3.5f
    }

    private val random = Random()

    private val rotationDegree = 180f

    enum class Particle(val particleRes: Int) {
        ACE(R.drawable.ace_particle),
        DICE(R.drawable.dice_particle),
        ROOK(R.drawable.rook_particle),
        MONOPOLY(R.drawable.monopoly_particle),
        SCRABBLE(R.drawable.scrabble_particle);
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context,
        attrs,
        defStyleAttr,
        defStyleRes)

    private fun startAnimation(particle: Particle) {
        setImageResource(particle.particleRes)
        // Resetting alpha, scale and rotation first makes each run start from rest, even if an
        // earlier run left the view turned 180 degrees and scaled 3.5 times.
        alpha = 1f
        scaleX = 1f
        scaleY = 1f
        rotation = 0f

        animate()
            .rotation(rotationDegree)
            .scaleX(MAX_SCALE)
            .scaleY(MAX_SCALE)
            .setDuration(ANIMATION_DURATION)
            .start()

        val animatorAlphaIn = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply {
            duration = 1000
        }
        val animatorAlphaOut = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).apply {
            duration = 2000
        }
        // A 1000 ms fade-in plus a 2000 ms fade-out equals ANIMATION_DURATION, so the particle
        // becomes fully transparent just as the spin and growth finish.
        AnimatorSet().apply {
            playSequentially(animatorAlphaIn, animatorAlphaOut)
            start()
        }
    }

    fun startAnimation() {
        // The bound is the entry count, so with five entries the index is 0 to 4, each equally
        // likely.
        val particleIndex = random.nextInt(Particle.values().size)
        val particle = Particle.values()[particleIndex]
        startAnimation(particle)
    }
}
