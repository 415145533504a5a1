/*
 * Hosts a single DynamicContentModuleView, slides it up from below the screen when content
 * arrives, slides it away when content leaves, and rounds its top corners. The child's
 * animateNewContentListener drives every transition: depending on animationsEnabled and the
 * previous state it chooses an animated enter, exit-then-enter, an animated exit, or an instant
 * show or hide. A stream from the UIChangesProviderInterface caps the layout height. It is
 * subscribed on setUIChangesProvider or attach and disposed on detach. Keyboard calls are passed
 * straight to the child.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.show

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.UIChangesProviderInterface
import team.uptech.strimmerz.presentation.screens.games.dynamic_content.DynamicContentModuleView
import team.uptech.strimmerz.presentation.screens.games.dynamic_content.InteractiveViewState
import team.uptech.strimmerz.presentation.screens.games.interaction.BottomMarginMode
import team.uptech.strimmerz.presentation.screens.games.interaction.ViewWithCustomKeyboardAnimation
import team.uptech.strimmerz.presentation.screens.games.interaction.modules.InteractionViewInterface
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError

class DynamicShowContainer : FrameLayout, InteractionViewInterface, ViewWithCustomKeyboardAnimation {

    /**
     * Height that non-empty child content is stretched up to in onMeasure.
     */
    private val MIN_HEIGHT = context.resources.getDimension(R.dimen.dynamic_show_container_min_height).toInt()
    /**
     * Fixed height reported while the child is GONE.
     */
    private val GONE_HEIGHT = context.resources.getDimension(R.dimen.interaction_bar_height).toInt()
    private val MIN_HEIGHT_MEASURED_SPEC = MeasureSpec.makeMeasureSpec(MIN_HEIGHT, MeasureSpec.EXACTLY)

    private val child : DynamicContentModuleView
    private val clipPath = Path()
    /**
     * Radius of the two rounded top corners, built into clipPath in onSizeChanged.
     */
    private var CLIP_CORNER_RADIUS = dip(10).toFloat()
    private val paint : Paint

    /**
     * Last state passed to the listener, used to tell a content swap from a first appearance.
     */
    private var currentViewState : InteractiveViewState? = null
    private var uiChangesProvider: UIChangesProviderInterface? = null
    private var spaceDisposable: Disposable? = null
    var animationsEnabled = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Clears the no-draw flag so this ViewGroup takes part in drawing.
        setWillNotDraw(false)

        child = DynamicContentModuleView(context)
        child.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        addView(child)
        paint = Paint()

        // Starts pushed down by a full screen height, so nothing shows until content arrives.
        translationY = UIUtils.screenHeight(context).toFloat()

        // With content, renderAction runs first; if content was already shown, the view slides out
        // and back in. Without content, rendering is delayed until the exit animation ends, so the
        // old content stays visible while it slides away.
        child.animateNewContentListener = { state, renderAction ->
            if(state == InteractiveViewState.HAS_CONTENT) {
                child.visibility = VISIBLE
                renderAction()
                if(animationsEnabled) {
                    if (state == currentViewState) {
                        animateExitFlow {
                            animateEnterFlow()
                        }
                    } else{
                        animateEnterFlow()
                    }
                } else{
                    showWithoutAnimation()
                }
            } else {
                if (animationsEnabled) {
                    animateExitFlow {
                        child.visibility = GONE
                        renderAction()
                    }
                } else {
                    hideWithoutAnimation()
                    renderAction()
                }
            }
            currentViewState = state
        }
    }

    fun setModuleId(moduleId: String){
        child.moduleId = moduleId
    }

    override fun handleKeyboardHeight(newHeight: Int): Completable {
        return child.handleKeyboardHeight(newHeight)
    }

    override fun setUIChangesProvider(uiChangesProvider: UIChangesProviderInterface) {
        this.uiChangesProvider = uiChangesProvider
        subscribeSpaceChanges()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach spaceDisposable is null, so reattaching resubscribes; a live subscription
        // is kept.
        if (spaceDisposable == null) subscribeSpaceChanges()
    }

    override fun onDetachedFromWindow() {
        spaceDisposable?.dispose()
        spaceDisposable = null
        super.onDetachedFromWindow()
    }

    private fun subscribeSpaceChanges() {
        spaceDisposable?.dispose()
        // With no provider set, this leaves spaceDisposable null. retry resubscribes to the stream
        // after an error.
        spaceDisposable = uiChangesProvider?.spaceBetweenVideoAndInteractionBarChanges()
                ?.retry()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                               setMaxAllowedHeight(it)
                           }, {
                               logError(this, it)
                           })
    }


    private fun animateEnterFlow() {
        // Resetting to off-screen first means the slide always begins below the screen, even if an
        // exit was still running.
        translationY = UIUtils.screenHeight(context).toFloat()

        animate()
                .translationY(0f)
                .setDuration(250)
                .withEndAction {
                    translationY = 0f
                }
                .start()
    }

    private fun showWithoutAnimation(){
        translationY = 0f
    }
    private fun hideWithoutAnimation(){
        translationY = UIUtils.screenHeight(context).toFloat()
    }

    /**
     * The callback runs before translationY is forced off-screen. The exit takes 150 ms, against
     * 250 ms for the enter.
     */
    private fun animateExitFlow(callback: () -> Unit = {}) {
        animate()
                .translationY(UIUtils.screenHeight(context).toFloat())
                .withEndAction {
                    callback()
                    translationY = UIUtils.screenHeight(context).toFloat()
                }
                .setDuration(150)
                .start()
    }


    /**
     * Needs existing layoutParams; assigning them back is what triggers a new layout with the
     * capped height.
     */
    private fun setMaxAllowedHeight(newMaxHeight: Int){
        val params = this.layoutParams
        params.height = newMaxHeight
        this.layoutParams = params

        invalidate()
    }

    /**
     * The child gets the exact parent width and at most the parent height. Then small content is
     * re-measured at MIN_HEIGHT. For example, with MIN_HEIGHT 200, a 80 px child becomes 200, a 0
     * px child stays 0 and a 300 px child stays 300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)


        child.measure(newWidthMeasureSpec, newHeightMeasureSpec)

        val desiredHeight = child.measuredHeight

        // Non-empty content smaller than the minimum is stretched to the minimum height
        if(desiredHeight in 1..MIN_HEIGHT) {
            child.measure(newWidthMeasureSpec, MIN_HEIGHT_MEASURED_SPEC)
        }
        setMeasuredDimension(widthMeasureSpec, if(child.visibility == View.GONE) MeasureSpec.makeMeasureSpec(GONE_HEIGHT, MeasureSpec.EXACTLY) else MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY))
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Pins the child to the bottom edge, so any spare height sits above it.
        child.layout(0, measuredHeight - child.measuredHeight, measuredWidth, measuredHeight)

        super.onLayout(changed, left, top, right, bottom)
    }


    // Builds the shape of the two top corners that get cut out in dispatchDraw
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val availableTop = paddingTop.toFloat()
        val availableLeft = paddingLeft.toFloat()
        val availableRight = w - paddingRight.toFloat()

        clipPath.reset()

        clipPath.moveTo(availableLeft, availableTop)
        // Traces the top-left corner: down the left edge, then a quarter arc from 180 to 270
        // degrees back up to the top edge.
        clipPath.lineTo(availableLeft, 2 * CLIP_CORNER_RADIUS)

        clipPath.arcTo(RectF(availableLeft, availableTop, availableLeft + 2 * CLIP_CORNER_RADIUS, availableTop + 2 * CLIP_CORNER_RADIUS), 180f, 90f)

        clipPath.lineTo(availableRight - CLIP_CORNER_RADIUS, availableTop)

        // Quarter arc from 270 to 360 degrees for the top-right corner. Closing along the top edge
        // leaves only the two small corner areas outside the arcs enclosed.
        clipPath.arcTo(RectF(availableRight - 2 * CLIP_CORNER_RADIUS, availableTop, availableRight, availableTop + 2 * CLIP_CORNER_RADIUS), 270f, 90f)

        clipPath.lineTo(availableRight, availableTop)
        clipPath.lineTo(availableLeft, availableTop)
        clipPath.close()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // An offscreen layer keeps DST_OUT from erasing pixels drawn behind this view. Only the
        // children drawn into the layer are cut.
        val saved = canvas.saveLayer(0.0f, 0.0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        // Erases the corner areas from the drawn children to round the top edge
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.drawPath(clipPath, paint)
        // Cleared so the shared paint carries no xfermode into the next draw.
        paint.xfermode = null
        canvas.restoreToCount(saved)
    }

    /**
     * The child alone decides the bottom margin for a given keyboard height.
     */
    override fun bottomMarginForKeyboardMode(keyboardHeight: Int): BottomMarginMode {
        return child.bottomMarginForKeyboardMode(keyboardHeight)
    }

}
