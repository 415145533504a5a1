/*
 * Inflates the default game header layout into itself and fills it from a DefaultGameHeaderProps.
 * When the props allow it, the three icons are loaded through ImageUtils, and the left label then
 * always gets its text, font and color.
 */
package team.uptech.strimmerz.presentation.screens.games.metabar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.ImageUtils

class DefaultGameHeaderView : ConstraintLayout {

    /**
     * Every constructor inflates the same layout, so the child views that renderHeaderProps looks
     * up exist whichever constructor created the view.
     */
    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.game_default_header, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.game_default_header, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.game_default_header, this)
    }

    fun renderHeaderProps(props: DefaultGameHeaderProps) {
        // With shouldRenderImages false the icon views are not touched and keep whatever they
        // showed before, while the label below is still updated on every call.
        if (props.shouldRenderImages) {
            ImageUtils.showImage(props.leftHeaderIcon,
                findViewById<ImageView>(R.id.headerLeftIconIV),
                false)
            ImageUtils.showImage(props.rightIcon1,
                findViewById<ImageView>(R.id.headerRightIcon1IV))
            ImageUtils.showImage(props.rightIcon2,
                findViewById<ImageView>(R.id.headerRightIcon2IV))
        }

        findViewById<CustomFontTextView>(R.id.headerLeftTV).text = props.leftHeaderText
        findViewById<CustomFontTextView>(R.id.headerLeftTV).setFont(props.font)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // headerTextColor must be a valid color such as the "#ffffff" default.
        findViewById<CustomFontTextView>(R.id.headerLeftTV).setTextColor(Color.parseColor(props.headerTextColor))
    }
}
