/*
 * Draws a user row inside a ConstraintLayout built from the item_user layout. render blends
 * bgAlpha into the background color, loads the avatar and frame images, fills in the title and
 * subtitle, and rebuilds the detail rows. Every call to render looks up the child views again by
 * id.
 */
package team.uptech.strimmerz.presentation.templates.user_item

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import kotlin.math.roundToInt
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.presentation.widget.ItemDetailView
import team.uptech.strimmerz.utils.ImageUtils

class UserItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), UserItemInterface {

    init {
        // Inflating with this view as parent attaches the layout's children here, which is what
        // lets the findViewById calls below work.
        View.inflate(context, R.layout.item_user, this)
    }

    override fun render(props: UserItemProps) {
        // The alpha factor multiplies the color's existing alpha. For example, an opaque color
        // (255) with bgAlpha 0.5 gives 127.5, which rounds to 128.
        val color = Color.argb(
            (Color.alpha(props.bgColor) * props.bgAlpha).roundToInt(),
            Color.red(props.bgColor),
            Color.green(props.bgColor),
            Color.blue(props.bgColor)
        )
        setBackgroundColor(color)
        ImageUtils.loadUserAvatar(props.iconUrl, findViewById<ImageView>(R.id.avatarIV), transparent = true)
        Glide.with(context).load(props.frameUrl).into(findViewById<ImageView>(R.id.frameIV))
        findViewById<CustomFontTextView>(R.id.titleTV).text = props.title
        findViewById<CustomFontTextView>(R.id.subtitleTV).text = props.subtitle
        setupDetails(props.details, props.detailBgrColor)
        findViewById<CustomFontTextView>(R.id.titleTV).setTextColor(props.titleColor)
        findViewById<CustomFontTextView>(R.id.subtitleTV).setTextColor(props.subtitleColor)
        // A null font skips the assignment, so the view keeps whatever typeface it already has.
        props.titleFont?.let { findViewById<CustomFontTextView>(R.id.titleTV).typeface = it }
        props.subtitleFont?.let { findViewById<CustomFontTextView>(R.id.subtitleTV).typeface = it }
    }

    /**
     * Replaces the container's rows with one ItemDetailView per detail, in list order.
     */
    private fun setupDetails(details: List<UserItemDetail>, @ColorInt bgColor: Int?) {
        // Clearing first stops repeated renders from piling up rows.
        findViewById<LinearLayout>(R.id.currencies_container).removeAllViews()
        details
                .map {
                    ItemDetailView(context).apply {
                        setIcon(it.iconUrl)
                        setText(it.text)
                        setTextColor(it.textColor)
                    }
                }
                .forEach {
                    findViewById<LinearLayout>(R.id.currencies_container).addView(it)
                    // The tint is set inside the loop, so an empty list leaves the container's
                    // background untinted, while each extra row sets the same filter again.
                    bgColor?.let {
                        findViewById<LinearLayout>(R.id.currencies_container).background.setColorFilter(
                            bgColor,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }
                }
    }
}
