// Stand-in for Carbon's carbon.widget.ConstraintLayout (Carbon is not served): a ConstraintLayout whose corners can be rounded.
package carbon.widget

import android.content.Context
import android.util.AttributeSet

open class ConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {
    /** Corner radius in px, see [roundCorners]. */
    var cornerRadius = 0f
        set(value) {
            field = value
            roundCorners(value)
        }
}
