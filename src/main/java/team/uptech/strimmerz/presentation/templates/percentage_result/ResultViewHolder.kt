/*
 * Fills a percentage-result row from a Result's content. It sets the styled label, then either a
 * solid-colour or an image background, then the detail icon and value, and finally a bar whose
 * width is a fraction of the container. Every colour string goes through Color.parseColor, which
 * throws IllegalArgumentException if the string cannot be parsed.
 */
package team.uptech.strimmerz.presentation.templates.percentage_result

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import org.jetbrains.anko.textColor

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.Result
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.loadAny

class ResultViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    private val percentageTV = view.findViewById<CustomFontTextView>(R.id.percentageTV)

    private val percentageIcon = view.findViewById<ImageView>(R.id.percentageIcon)
    private val percentageIndicator = view.findViewById<View>(R.id.percentageIndicator)

    private val percentageResultLabelTV = view.findViewById<CustomFontTextView>(R.id.percentageResultLabelTV)
    private val container = view.findViewById<ConstraintLayout>(R.id.container)
    private val bgImage = view.findViewById<ImageView>(R.id.bgImage)

    fun bind(result: Result) {
        percentageResultLabelTV.text = result.content.textValue
        percentageResultLabelTV.setFont(result.content.font)
        percentageResultLabelTV.textColor = Color.parseColor(result.content.textColor)

        // With no image, any pending Glide load is cancelled and the image is removed. This stops
        // a recycled row from showing the previous row's picture over the colour. With an image,
        // the colour is set to transparent so it does not show around the picture.
        if (result.content.background.image.isNullOrBlank()) {
            Glide.with(bgImage).clear(bgImage)
            bgImage.setImageResource(0)
            bgImage.setBackgroundColor(Color.parseColor(result.content.background.color))
        } else {
            bgImage.setBackgroundColor(Color.TRANSPARENT)
            Glide.with(bgImage).loadAny(result.content.background.image).into(bgImage)
        }
        Glide.with(percentageIcon).load(result.content.detailIcon).into(percentageIcon)
        percentageTV.text = result.content.detailValue
        percentageTV.textColor = Color.parseColor(result.content.detailTextColor)

        percentageIndicator.alpha = result.content.percentageAlpha.toFloat()
        // Copies the container's current constraints, changes only the indicator's percent width,
        // and writes them back. The value is a fraction of the parent, so 0.4 gives 40% of the
        // container's width.
        ConstraintSet().run {
            clone(container)
            constrainPercentWidth(percentageIndicator.id, result.content.percentageValue.toFloat())
            applyTo(container)
        }
        (percentageIndicator.background.mutate() as GradientDrawable).setColor(Color.parseColor(result.content.percentageColor))
    }


}
