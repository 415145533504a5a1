/*
 * A card-like view that stacks two TextViews, frontTV and backTV, and flips between them with
 * inflated animators. Which view is front is not stored; it is recomputed on every call from
 * frontTV's alpha, so text, colors and appearance types set through the front/back accessors
 * always land on whichever side currently faces the user. flip() retargets the shared animator
 * pair for the current flipType to the current sides and starts both. Each constructor must
 * inflate the layout before anything touches frontTV or backTV.
 */
package team.uptech.strimmerz.presentation.screens.games.round.picture_this.widget

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.pt_answer_item_view.view.*

import org.jetbrains.anko.windowManager

import team.uptech.strimmerz.R

class PTAnswerItemView : FrameLayout {
    enum class FlipType {
        HORIZONTAL,
        VERTICAL
    }

    var flipType = FlipType.HORIZONTAL
    /**
     * Keyed by the TextView rather than by role, so a side's type travels with it across flips.
     * Lazy because the views exist only after inflation. Both keys are present from the start.
     */
    private val appearanceTypes by lazy {
        hashMapOf<TextView, PTViewType>(
            backTV to PTViewType.DEFAULT_INSTANCE, frontTV to PTViewType.DEFAULT_INSTANCE
        )
    }

    /**
     * One instance of each animator is reused by every flip; only its target changes per call.
     */
    private var horizontalBackAnimator: Animator
    private var horizontalFrontAnimator: Animator
    private var verticalBackAnimator: Animator
    private var verticalFrontAnimator: Animator

    // The side currently facing the user is the one that is fully opaque.
    private fun getFrontView(): TextView = if (frontTV.alpha == VISIBLE_ALPHA) frontTV else backTV

    /**
     * If frontTV's alpha is anything other than exactly 1f, frontTV is treated as the back side.
     */
    private fun getBackView(): TextView = if (frontTV.alpha == VISIBLE_ALPHA) backTV else frontTV

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.pt_answer_item_view, this)

        horizontalBackAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.horizontal_flip_back)
        horizontalFrontAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.horizontal_flip_front)

        verticalBackAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.vertical_flip_back)
        verticalFrontAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.vertical_flip_front)

        val metrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(metrics)
        // Camera distance scales with screen size to keep the 3D rotation from looking distorted,
        // e.g. density 2.0 and a 1920 px tall display give 3840.
        val scale = resources.displayMetrics.density * metrics.heightPixels
        backTV.cameraDistance = scale
        frontTV.cameraDistance = scale
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.pt_answer_item_view, this)

        horizontalBackAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.horizontal_flip_back)
        horizontalFrontAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.horizontal_flip_front)

        verticalBackAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.vertical_flip_back)
        verticalFrontAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.vertical_flip_front)

        val metrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(metrics)
        val scale = resources.displayMetrics.density * metrics.heightPixels
        backTV.cameraDistance = scale
        frontTV.cameraDistance = scale
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.pt_answer_item_view, this)

        horizontalBackAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.horizontal_flip_back)
        horizontalFrontAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.horizontal_flip_front)

        verticalBackAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.vertical_flip_back)
        verticalFrontAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.vertical_flip_front)

        val metrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(metrics)
        val scale = resources.displayMetrics.density * metrics.heightPixels
        backTV.cameraDistance = scale
        frontTV.cameraDistance = scale
    }

    /**
     * Front and back are resolved before each assignment, so the map entry and the view styling
     * always refer to the same TextView.
     */
    fun setAppearanceTypes(frontType: PTViewType, backType: PTViewType) {
        appearanceTypes[getFrontView()] = frontType
        getFrontView().setBackgroundResource(frontType.background)
        getFrontView().setTextColor(ContextCompat.getColor(context, frontType.textColor))

        appearanceTypes[getBackView()] = backType
        getBackView().setBackgroundResource(backType.background)
        getBackView().setTextColor(ContextCompat.getColor(context, backType.textColor))
    }

    val backText: String
        get() = getBackView().text.toString()

    fun setBackText(text: CharSequence) {
        getBackView().text = text
        // A single-space string hides that side with INVISIBLE, which keeps its layout space.
        if (text == " ") {
            getBackView().visibility = View.INVISIBLE
        }
    }

    fun setFrontText(text: CharSequence) {
        getFrontView().text = text
        if (text == " ") {
            getFrontView().visibility = View.INVISIBLE
        }
    }

    val frontText: String
        get() = getFrontView().text.toString()

    /**
     * The !! cannot fail here because both TextViews are keys in the map from its creation.
     */
    val frontAppearanceType: PTViewType get() = appearanceTypes[getFrontView()]!!
    val backAppearanceType: PTViewType get() = appearanceTypes[getBackView()]!!

    /**
     * Targets are set on every call because the front and back roles may have swapped since the
     * previous flip. Front starts just before back, and both run together.
     */
    fun flip() {
        if (flipType == FlipType.HORIZONTAL) {
            // Resetting rotationX on both sides keeps any earlier X rotation from carrying into
            // this flip.
            backTV.rotationX = 0f
            frontTV.rotationX = 0f

            horizontalBackAnimator.setTarget(getBackView())
            horizontalFrontAnimator.setTarget(getFrontView())

            horizontalFrontAnimator.start()
            horizontalBackAnimator.start()
        } else {
            // Same reset as the horizontal branch, but for rotationY.
            backTV.rotationY = 0f
            frontTV.rotationY = 0f

            verticalBackAnimator.setTarget(getBackView())
            verticalFrontAnimator.setTarget(getFrontView())

            verticalFrontAnimator.start()
            verticalBackAnimator.start()
        }
    }

    /**
     * Both sides always get the same size in raw pixels, so reading either one is enough.
     */
    fun setTextSize(size: Float) {
        backTV.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            size
        )
        frontTV.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            size
        )
    }

    /**
     * Returns pixels, matching the unit setTextSize uses.
     */
    fun getTextSize(): Float {
        return backTV.textSize
    }

    companion object {
        /**
         * Compared with exact equality, so only a fully opaque frontTV counts as front.
         */
        private const val VISIBLE_ALPHA = 1f
    }
}
