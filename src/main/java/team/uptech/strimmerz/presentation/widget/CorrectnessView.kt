/*
 * Shows an icon, a label and a background chosen as one bundle by State, inflated from a fixed
 * layout into this frame. Only the XML-attribute constructor applies a state at creation; the
 * other constructors just inflate, so the layout's own content shows until setViewState is called.
 * Each call to applyViewState swaps the icon image and its size, the text and the background
 * together.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import team.uptech.strimmerz.R

class CorrectnessView: FrameLayout {
    private var viewState = State.CORRECT

    constructor(context: Context?) : super(context) {
        inflate(context, R.layout.correctness_view_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.correctness_view_layout, this)
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CorrectnessView,
            0, 0
        )

        try {
            // Reads the first attribute of the CorrectnessView styleable: 0 (also the default)
            // gives CORRECT and any other value gives INCORRECT, so ELIMINATED is reachable only
            // through setViewState.
            viewState = if (array.getInteger(0, 0) == 0) {
                State.CORRECT
            } else {
                State.INCORRECT
            }

            applyViewState(viewState)
        } finally {
            array.recycle()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.correctness_view_layout, this)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        inflate(context, R.layout.correctness_view_layout, this)
    }

    /**
     * Stores the state and applies it immediately; the field is not read anywhere else.
     */
    fun setViewState(state: State) {
        viewState = state
        applyViewState(viewState)
    }

    private fun applyViewState(state: State) {

        findViewById<ImageView>(R.id.icon).setImageResource(state.iconRes)

        findViewById<ImageView>(R.id.icon).apply {
            val layoutParams = this.layoutParams
            layoutParams.width = this@CorrectnessView.context.resources.getDimensionPixelSize(state.widthRes)
            layoutParams.height = this@CorrectnessView.context.resources.getDimensionPixelSize(state.heightRes)

            // Assigning layoutParams back requests a new layout, so the changed width and height
            // take effect rather than only mutating the existing params object.
            findViewById<ImageView>(R.id.icon).layoutParams = layoutParams
        }

        findViewById<CustomFontTextView>(R.id.text).setText(state.textRes)
        // View.setBackgroundResource returns early when given the id it already holds, so clearing
        // to 0 first forces the drawable to be reloaded even when the state is unchanged.
        setBackgroundResource(0)
        setBackgroundResource(state.backgroundRes)
    }

    /**
     * heightRes defaults to widthRes, so INCORRECT and ELIMINATED get a square icon from one
     * dimension while CORRECT sets width and height separately.
     */
    enum class State(
        internal val backgroundRes: Int,
        internal val iconRes: Int,
        internal val textRes: Int,
        internal val widthRes: Int,
        internal val heightRes: Int = widthRes
    ) {
        CORRECT(
            R.drawable.correctness_view_background_correct,
            R.drawable.done_icon,
            R.string.correctness_view_correct,
            R.dimen.correctness_view_correct_icon_width,
            R.dimen.correctness_view_correct_icon_height
        ),
        INCORRECT(
            R.drawable.correctness_view_background_incorrect,
            R.drawable.incorrect_icon,
            R.string.correctness_view_incorrect,
            R.dimen.correctness_view_incorrect_icon_size
        ),
        ELIMINATED(
            R.drawable.correctness_view_bg_eliminated,
            R.drawable.ic_heart,
            R.string.correctness_view_eliminated,
            R.dimen.correctness_view_incorrect_icon_size
        )
    }
}
