/*
 * Binds one image item in a RecyclerView. The holder finds the image view and its ConstraintLayout
 * parent once, and each bind first resizes the image to a width-to-height ratio, then loads the
 * URL into it through Glide with rounded corners and a cross-fade.
 */
package team.uptech.strimmerz.presentation.templates.image

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.utils.loadAny

class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val image: ImageView = view.findViewById(R.id.dynamicImage)
    private val container: ConstraintLayout = view.findViewById(R.id.container)

    /**
     * A ratio of 1.5f becomes the string "1.5", so the image is laid out one and a half times as
     * wide as it is tall.
     */
    fun bind(imageUrl: String?, aspectRatio: Float) {
        ConstraintSet().apply {
            clone(container)
            setDimensionRatio(image.id, aspectRatio.toString())
        }.applyTo(container)

        Glide.with(image).loadAny(imageUrl).apply(
            RequestOptions().transform(RoundedCorners(itemView.context.dip(10)))
        ).transition(DrawableTransitionOptions.withCrossFade()).into(image)
    }
}
