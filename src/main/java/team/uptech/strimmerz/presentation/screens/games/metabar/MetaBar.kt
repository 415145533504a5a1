/*
 * Builds a three-slot bar (left, center, right) from MetaBarProps and restyles it on each render.
 * Every render first empties all three containers, then re-adds one view per present element. Each
 * view is reused from a cache keyed by element id, or is created as a ContentBoxView or
 * CircularTimerView the first time that id appears. Only after insertion is each element's styling
 * applied to its cached view. The cache is the state shared between insertion and styling, so
 * insertion must come first for a new id to be found.
 */
package team.uptech.strimmerz.presentation.screens.games.metabar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import org.jetbrains.anko.dip
import org.jetbrains.anko.setMargin
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CircularTimerView
import team.uptech.strimmerz.presentation.widget.ContentBoxView

class MetaBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0

) : ConstraintLayout(context, attrs, defStyle), MetaBarInterface {

    /**
     * Entries are added only by getView and never removed. If an id later arrives with the other
     * element kind, the cached view's type no longer matches and renderElement leaves it unstyled.
     */
    private val views = hashMapOf<String, View>()

    init {
        inflate(context, R.layout.meta_bar, this)
    }

    override fun render(props: MetaBarProps) {
        // Must run before renderElement, because renderElement only looks views up in the cache
        // and never creates them.
        insertAllElements(props.left, props.center, props.right)

        props.left?.let {
            renderElement(it)
        }

        props.center?.let {
            renderElement(it)
        }

        props.right?.let {
            renderElement(it)
        }

    }

    private fun renderElement(element: MetaBarElementVM) {
        // Null when the id was never inserted, in which case the type checks below skip the
        // element.
        val view = views[element.id]

        when (element) {
            is MetaBarElementVM.ContentBox -> {
                (view as? ContentBoxView)?.let {view ->
                    if (view.getTitleText() != element.title) {
                        view.setTitleText(element.title)
                    }
                    // Null icon, text size or font leave the previous value in place, because the
                    // same view instance is reused across renders.
                    element.iconUrl?.let {
                        view.setIcon(it)
                    }
                    element.textSize?.let {
                        view.setTextSize(it)
                    }
                    element.titleFont?.let {
                        view.setTitleFont(it)
                    }
                    // Alpha is a 0..1 fraction scaled to 0..255 and truncated; for example 0.5
                    // gives 127, which replaces the parsed background color's own alpha.
                    view.setColors(
                        Color.parseColor(element.textColor),
                        ColorUtils.setAlphaComponent(Color.parseColor(element.bgColor), (element.bgAlpha * 255).toInt())
                    )
                }
            }
            is MetaBarElementVM.Timer -> {
                // The return leaves only this element unstyled; render still goes on to the next
                // slot.
                if (view !is CircularTimerView) return

                with(view) {

                    setCircularBgColor(
                        ColorUtils.setAlphaComponent(
                            Color.parseColor(element.bgFillColor),
                            (element.bgFillAlpha * 255).toInt()
                        )
                    )
                    // Stroke width is converted from dp to pixels; on a density-3 screen a width
                    // of 2 becomes 6 px.
                    setPaintSpecs(
                        Color.parseColor(element.progressStrokeColor),
                        this@MetaBar.context.dip(element.strokeWidth).toFloat(),
                        bgPaintColor = Color.parseColor(element.bgStrokeColor)
                    )
                    // Unlike the stroke width, the dial text size is passed through without dp
                    // conversion.
                    setTextSize(element.dialTextSize.toFloat())
                    setTextColor(Color.parseColor(element.dialTextColor))
                    runCountdown(time = element.finishesAt)
                }
            }
        }
    }

    /* Container rules:
    * If there is a left component -> render it in the left container
    * If there is a center component -> render it in the center container
    * If there is a right component -> render it in the right container
    * */
    private fun insertAllElements(
        left: MetaBarElementVM?,
        center: MetaBarElementVM?,
        right: MetaBarElementVM?
    ) {
        // Clearing first detaches the cached views from their old parents; adding a view that
        // still has a parent makes Android throw IllegalStateException.
        clearContainers()

        if (left != null) {
            val leftContainer = findViewById<LinearLayout>(R.id.leftContainer)
            val leftView = views[left.id] ?: getView(left)
            leftContainer.addView(leftView)
        }


        if (center != null) {
            val centerContainer = findViewById<FrameLayout>(R.id.centerContainer)
            val centerView = views[center.id] ?: getView(center)
            centerContainer.addView(centerView)
        }


        if (right != null) {
            val rightContainer = findViewById<FrameLayout>(R.id.rightContainer)
            val rightView = views[right.id] ?: getView(right)
            rightContainer.addView(rightView)
        }

    }

    /**
     * The when has no else branch, so any new element kind needs its own branch here.
     */
    private fun getView(elem: MetaBarElementVM): View {
        val view = with(elem) {
            when (this) {
                is MetaBarElementVM.ContentBox -> {
                    createContentBox()
                }
                is MetaBarElementVM.Timer -> {
                    createTimer()
                }
            }
        }
        views.put(elem.id, view)
        return view
    }

    private fun clearContainers() {
        findViewById<LinearLayout>(R.id.leftContainer).removeAllViews()
        findViewById<FrameLayout>(R.id.centerContainer).removeAllViews()
        findViewById<FrameLayout>(R.id.rightContainer).removeAllViews()
    }


    private fun createContentBox(): ContentBoxView {
        val contentBox = ContentBoxView(context)

        // Content boxes wrap their width, with a fixed 32 dp height and a 6 dp margin on every
        // side.
        contentBox.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, context.dip(32)).also {
            it.setMargin(context.dip(6))
        }

        return contentBox
    }

    private fun createTimer(): CircularTimerView {
        val timerView = CircularTimerView(context)

        timerView.layoutParams =
            ConstraintLayout.LayoutParams(context.dip(32), context.dip(32)).also {
                it.setMargin(context.dip(6))
            }
        return timerView
    }
}
