// Stand-in for Carbon's carbon.widget.FrameLayout (Carbon is not served): a FrameLayout whose corners can be rounded.
package carbon.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

open class FrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.widget.FrameLayout(context, attrs, defStyleAttr) {
    fun setCornerRadius(radius: Float) = roundCorners(radius)

    /**
     * Colours the elevation shadow (both the ambient and the spot shadow).
     */
    var elevationShadowColor: ColorStateList? = null
        set(value) {
            field = value
            value?.defaultColor?.let {
                outlineAmbientShadowColor = it
                outlineSpotShadowColor = it
            }
        }
}

/**
 * Clips the view to a rounded rectangle of [radius] px, which also shapes its elevation shadow;
 * 0 gives back the plain outline of the background, unclipped.
 */
internal fun View.roundCorners(radius: Float) {
    if (radius > 0f) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
        clipToOutline = true
    } else {
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = false
    }
}
