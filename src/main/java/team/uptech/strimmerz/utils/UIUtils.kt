/*
 * Screen metrics, font loading, view animations and video scale matrices that are shared across
 * the UI. Translations run on ObjectAnimator and fades on each view's ViewPropertyAnimator, both
 * for 300 ms. Their optional start callback runs before anything moves, and their end callback
 * runs once everything is done. The three matrix helpers each choose a scale for a video inside a
 * view, and scaleMatrix turns that scale into a TextureView matrix.
 */
package team.uptech.strimmerz.utils

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import io.reactivex.Single
import java.util.Date
import kotlin.math.max
import kotlin.math.min

object UIUtils {

    private const val TRANSLATION_DURATION = 300L
    private const val FADE_DURATION = 300L

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getStatusBarHeight(context: Context): Int {
        // The platform's status_bar_height dimension is looked up by name; getIdentifier returns 0
        // when it is absent, and the height is then 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * One of the app's bundled fonts, loaded when subscribed.
     */
    fun font(fontId: Int, context: Context): Single<Typeface> =
        Single.fromCallable { ResourcesCompat.getFont(context, fontId) ?: Typeface.DEFAULT }

    /**
     * Milliseconds left until the end-of-round modal has to go.
     */
    fun timeForShowingModal(endRoundBufferTime: Date): Long = DateUtils.timeLeftTillDate(endRoundBufferTime)

    /**
     * from and to are pixel offsets from the view's laid-out position; Number lets callers pass
     * Int or Float.
     */
    fun animateViewYTranslation(
        view: View, from: Number, to: Number,
        startAction: (() -> Unit)? = null, endAction: (() -> Unit)? = null
    ) = translate(view, View.TRANSLATION_Y.name, from, to, startAction, endAction)

    fun animateViewXTranslation(
        view: View, from: Number, to: Number,
        startAction: (() -> Unit)? = null, endAction: (() -> Unit)? = null
    ) = translate(view, View.TRANSLATION_X.name, from, to, startAction, endAction)

    fun animateFadeIn(view: View, onStart: (() -> Unit)? = null, endAction: (() -> Unit)? = null) =
        animateFadeIn(arrayOf(view), onStart, endAction)

    fun animateFadeIn(views: Array<View>, onStart: (() -> Unit)? = null, endAction: (() -> Unit)? = null) =
        fade(views, 1f, onStart, endAction)

    fun animateFadeOut(view: View, onStart: (() -> Unit)? = null, endAction: (() -> Unit)? = null) =
        animateFadeOut(arrayOf(view), onStart, endAction)

    fun animateFadeOut(views: Array<View>, onStart: (() -> Unit)? = null, endAction: (() -> Unit)? = null) =
        fade(views, 0f, onStart, endAction)

    /**
     * Grows the view by a tenth and back over duration, after startDelay, ending at endScale.
     */
    fun playPulseAnimation(view: View, duration: Long, startDelay: Long, endScale: Float = 1f) {
        // Long division: a duration of 301 gives two halves of 150 ms, so an odd duration loses 1
        // ms.
        val half = duration / 2
        // The second animation sets startDelay back to 0 because view.animate() returns the same
        // animator, which would otherwise keep the first delay.
        view.animate().scaleX(1.1f).scaleY(1.1f).setStartDelay(startDelay).setDuration(half)
            .withEndAction { view.animate().scaleX(endScale).scaleY(endScale).setStartDelay(0).setDuration(half).start() }
            .start()
    }

    /**
     * Scales the video to fill the view, cropping what overflows, centred.
     */
    fun getScaleMatrixForCenterCrop(videoHeight: Float, videoWidth: Float, viewHeight: Float, viewWidth: Float): Matrix =
        scaleMatrix(videoHeight, videoWidth, viewHeight, viewWidth, max(viewWidth / videoWidth, viewHeight / videoHeight))

    /**
     * Scales the video to fit wholly inside the view, centred.
     */
    fun getScaleMatrixForCenterInside(videoHeight: Float, videoWidth: Float, viewHeight: Float, viewWidth: Float): Matrix =
        scaleMatrix(videoHeight, videoWidth, viewHeight, viewWidth, min(viewWidth / videoWidth, viewHeight / videoHeight))

    /**
     * Scales the video to the view's width, centred vertically.
     */
    fun getScaleMatrixForFitWidth(videoHeight: Float, videoWidth: Float, viewHeight: Int, viewWidth: Int): Matrix =
        scaleMatrix(videoHeight, videoWidth, viewHeight.toFloat(), viewWidth.toFloat(), viewWidth / videoWidth)

    /**
     * A TextureView stretches its content to the view; this matrix undoes that and applies scale.
     */
    private fun scaleMatrix(videoHeight: Float, videoWidth: Float, viewHeight: Float, viewWidth: Float, scale: Float): Matrix {
        // Example for center crop: a 1920x1080 video in a 1080x1920 view gives scale max(0.5625,
        // 1.778) = 1.778, so sx = 1920*1.778/1080 ≈ 3.16 and sy = 1.0. With the pivot at the
        // view's centre, the width overflows evenly on both sides and is cropped.
        val sx = videoWidth * scale / viewWidth
        val sy = videoHeight * scale / viewHeight
        return Matrix().apply { setScale(sx, sy, viewWidth / 2, viewHeight / 2) }
    }

    private fun translate(
        view: View, property: String, from: Number, to: Number,
        startAction: (() -> Unit)?, endAction: (() -> Unit)?
    ) {
        // startAction runs synchronously before the animator is built, not from an animator
        // callback.
        startAction?.invoke()
        // ofFloat drives translationX or translationY through the view's setter, found by the
        // property name.
        ObjectAnimator.ofFloat(view, property, from.toFloat(), to.toFloat()).apply {
            duration = TRANSLATION_DURATION
            doOnEnd(endAction)
            start()
        }
    }

    private fun fade(views: Array<View>, alpha: Float, onStart: (() -> Unit)?, endAction: (() -> Unit)?) {
        onStart?.invoke()
        // endAction is tied to the last view alone. Every fade starts together with the same
        // duration, so that moment is about when all of them end. With an empty array, onStart
        // runs and endAction never does.
        views.forEachIndexed { index, view ->
            view.animate().alpha(alpha).setDuration(FADE_DURATION).withEndAction {
                // withEndAction does not fire when the animation is cancelled, so cancelling the
                // last view's fade skips endAction.
                if (index == views.lastIndex) endAction?.invoke()
            }.start()
        }
    }

    private fun ObjectAnimator.doOnEnd(action: (() -> Unit)?) {
        if (action == null) return
        // onAnimationEnd also fires after a cancel, so endAction runs even when the translation is
        // cut short.
        addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) = action()
        })
    }
}
