/*
 * Shows up to three remotely loaded portrait images in one recycler row, each inside a clickable
 * area that reports its link to the listener given at construction. The three view lists line up
 * by position, and links maps the same position to the link stored by the latest bind, which the
 * click handlers read at click time. bind first rebuilds the constraints for the image count.
 * Then, for each image, it records the link, shows a loader and starts a Glide load that hides the
 * loader whether the request succeeds or fails.
 */
package team.uptech.strimmerz.presentation.templates.portrait_image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.PortraitImage
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.presentation.widget.RoundedCornersFrameLayout
import kotlin.text.isNotBlank

class PortraitImageViewHolder(
    view: View,
    templateClickListener: (section: SectionActionData) -> Unit)
    : RecyclerView.ViewHolder(view) {

    /**
     * Index i in clickableAreas, imageViews and loaderImages refers to the same slot, and every
     * per-image step relies on that alignment.
     */
    private val clickableAreas: ArrayList<RoundedCornersFrameLayout>
    private val imageViews: ArrayList<ImageView>
    internal val loaderImages: ArrayList<LottieAnimationView>
    private val container: ConstraintLayout
    private val centerGuideline: Guideline
    internal val links = HashMap<Int, String?>()

    init {
        clickableAreas = arrayListOf(
            view.findViewById(R.id.frame1),
            view.findViewById(R.id.frame2),
            view.findViewById(R.id.frame3)
        )
        imageViews = arrayListOf(
            view.findViewById(R.id.iv1),
            view.findViewById(R.id.iv2),
            view.findViewById(R.id.iv3)
        )
        loaderImages = arrayListOf(
            view.findViewById(R.id.loaderView1),
            view.findViewById(R.id.loaderView2),
            view.findViewById(R.id.loaderView3)
        )
        container = view.findViewById(R.id.container)
        centerGuideline = view.findViewById(R.id.guideline)

        // Handlers look the link up by index when tapped instead of capturing it, so one listener
        // per area serves every later bind. A null or blank link makes the tap do nothing.
        clickableAreas.forEachIndexed { index, roundedCornersFrameLayout ->
            roundedCornersFrameLayout.setOnClickListener {
                val link = links[index]
                if (link != null && link.isNotBlank()) {
                    templateClickListener(SectionActionData(link))
                }
            }
        }
    }

    /**
     * A null list leaves the row untouched. At most three images are used, because take is limited
     * to the number of areas.
     */
    fun bind(images: List<PortraitImage.Image>?) {
        images?.let {
            changeSetupForImagesNumber(images.size)

            images.take(clickableAreas.size).forEachIndexed { index, image ->
                links[index] = image.link
                // A null or empty image URL hides the whole area instead of starting a load,
                // although its link is still stored above.
                if (!image.image.isNullOrEmpty()) {
                    clickableAreas[index].visibility = View.VISIBLE
                    loaderImages[index].visibility = View.VISIBLE
                    // Glide.with on the ImageView ties the request to that view's lifecycle, and
                    // into() replaces any earlier request still pending on the same ImageView.
                    Glide.with(imageViews[index])
                        .load(image.image)
                        .addListener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                loaderImages[index].visibility = View.GONE
                                // Returning false lets Glide go on to set the drawable into the
                                // ImageView.
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Marks the failure as handled so the target is not notified
                                loaderImages[index].visibility = View.GONE
                                return true
                            }
                        })
                        .into(imageViews[index])
                    } else {
                    clickableAreas[index].visibility = View.GONE
                }
            }
        }
    }

    /**
     * The layout resource is cloned fresh on each call, so constraints from an earlier bind are
     * reset. Counts outside 1 to 3 change nothing.
     */
    private fun changeSetupForImagesNumber(quantity: Int) {
        when (quantity) {
            1 -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(container.context, R.layout.portrait_image_template_layout)
                constraintSet.setVisibility(clickableAreas[2].id, View.GONE)
                constraintSet.setVisibility(clickableAreas[1].id, View.GONE)
                constraintSet.applyTo(container)
            }
            2 -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(container.context, R.layout.portrait_image_template_layout)
                constraintSet.clear(clickableAreas[0].id, ConstraintSet.START)
                constraintSet.clear(clickableAreas[0].id, ConstraintSet.END)
                // For two images, area 0 ends and area 1 starts 5 dp on either side of the centre
                // guideline, with dip converting to pixels. Area 2 is hidden.
                constraintSet.connect(clickableAreas[0].id, ConstraintSet.END, centerGuideline.id, ConstraintSet.START, container.context.dip(5))
                constraintSet.clear(clickableAreas[1].id, ConstraintSet.START)
                constraintSet.clear(clickableAreas[1].id, ConstraintSet.END)
                constraintSet.connect(clickableAreas[1].id, ConstraintSet.START, centerGuideline.id, ConstraintSet.END, container.context.dip(5))
                constraintSet.setVisibility(clickableAreas[2].id, View.GONE)
                constraintSet.applyTo(container)
            }
            3 -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(container.context, R.layout.portrait_image_template_layout)
                constraintSet.applyTo(container)
            }
        }
    }
}
