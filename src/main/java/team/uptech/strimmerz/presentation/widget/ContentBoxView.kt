/*
 * Shows a rounded box with an optional icon and a title, whose padding and colors are set in code.
 * The icon stays as the layout leaves it until a setIcon call makes it visible. setColors tints
 * the icon and title with one color and fills the rounded background with another.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R

class ContentBoxView : FrameLayout {
    @JvmOverloads
    constructor(
            context: Context,
            attributeSet: AttributeSet? = null,
            defStyle: Int = 0
    ) : super(context, attributeSet, defStyle) {
        // Property initializers and the init block run before this body, so padding and the
        // drawable exist before inflation.
        View.inflate(context, R.layout.content_box_view, this)
    }

    private val backgroundDrw = GradientDrawable().apply {
        // Used only once setColors is called; until then the view keeps its existing background.
        cornerRadius = context.dip(6).toFloat()
    }

    init {
        context.dip(8).apply {
            setPadding(this, this, this, this)
        }
    }

    fun setIcon(iconUrl: String) {
        findViewById<ImageView>(R.id.iconIV).visibility = View.VISIBLE
        // The icon is shown at once and filled in when Glide finishes its asynchronous load.
        Glide.with(this)
                .load(iconUrl)
                .into(findViewById<ImageView>(R.id.iconIV))
    }

    fun setIcon(@DrawableRes drwRes: Int) {
        findViewById<ImageView>(R.id.iconIV).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iconIV).apply { setImageResource(drwRes) }
    }

    fun setTitleText(title: String) {
        findViewById<CustomFontTextView>(R.id.titleTV).text = title
    }

    fun getTitleText() = findViewById<CustomFontTextView>(R.id.titleTV).text.toString()

    fun setTextSize(size: Float) {
        findViewById<CustomFontTextView>(R.id.titleTV).setTextSize(size)
    }

    fun setTitleFont(fontAlias: String) {
        findViewById<CustomFontTextView>(R.id.titleTV).setFont(fontAlias)
    }

    fun setColors(
            @ColorInt contentColor: Int,
            @ColorInt backgroundColor: Int
    ) {

        findViewById<ImageView>(R.id.iconIV).apply {
            imageTintList = ColorStateList.valueOf(contentColor)
        }
        findViewById<CustomFontTextView>(R.id.titleTV).setTextColor(contentColor)

        backgroundDrw.setColor(ColorStateList.valueOf(backgroundColor))
        // Assigning it here is what makes the drawable the background on the first setColors call.
        background = backgroundDrw
    }
}
