/*
 * Renders one ranking row from a StackRankItem plus shared text styling, and lets a drag start
 * from its handle. bind sets the title, an optional detail chip made of text and/or an icon, and a
 * background that is either an image or a colour layer. It also wires the handle to the adapter's
 * ItemTouchHelper. Because holders are recycled, bind either resets or overwrites most views for
 * each item.
 */
package team.uptech.strimmerz.presentation.templates.stack_rank

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.ContentText
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.loadAny

class StackRankItemViewHolder(
    view: View,
    private val touchHelper: ItemTouchHelper
) :
    RecyclerView.ViewHolder(view) {

    private val titleTV: CustomFontTextView = view.findViewById(R.id.titleTV)
    private val detailTV: CustomFontTextView = view.findViewById(R.id.detailTV)
    private val detailIV: ImageView = view.findViewById(R.id.detailIV)
    private val dragIV: ImageView = view.findViewById(R.id.dragIV)
    private val backgroundImage: ImageView = view.findViewById(R.id.backgroundImage)
    private val detailContainer: LinearLayout = view.findViewById(R.id.detailContainer)
    private val container: ConstraintLayout = view.findViewById(R.id.container)

    private var itemId: String = ""
    /**
     * Holds the last item bound to this holder, so it is unset until bind has run once.
     */
    lateinit var itemData: StackRankItem
        private set


    fun bind(item: StackRankItem, textFormatting: ContentText) {
        itemData = item
        itemId = item.id

        this.titleTV.text = item.text
        this.titleTV.setFont(item.font)

        this.titleTV.setTextSize(textFormatting.size.toFloat())
        this.titleTV.setTextColor(Color.parseColor(textFormatting.color))
        // Applied after the item's own font, so the template font is set last.
        this.titleTV.setFont(textFormatting.font)

        item.detail.detailText?.let {
            detailTV.visibility = View.VISIBLE
            detailTV.text = it
        } ?: run { detailTV.visibility = View.GONE }

        // A blank icon string counts as absent, so the icon view is hidden and cleared.
        item.detail.detailIcon?.takeIf { it.isNotBlank() }?.let {
            detailIV.visibility = View.VISIBLE
            Glide.with(detailIV)
                .loadAny(it)
                .into(detailIV)
        } ?: run {
            detailIV.setImageDrawable(null)
            detailIV.visibility = View.GONE
        }

        // The whole chip is hidden only when both the text and the icon are null or empty.
        if (item.detail.detailText.isNullOrEmpty() && item.detail.detailIcon.isNullOrEmpty()) {
            detailContainer.visibility = View.GONE
        } else {
            detailContainer.visibility = View.VISIBLE
        }

        // Spacing between icon and text only when both are shown
        if (!item.detail.detailText.isNullOrEmpty() && !item.detail.detailIcon.isNullOrEmpty()) {
            // The margin is set in both branches because a recycled view may still carry the
            // margin from a previous row.
            val params: ViewGroup.MarginLayoutParams = detailIV.layoutParams as ViewGroup.MarginLayoutParams
            params.marginEnd = detailIV.context.dip(8)
            detailIV.layoutParams = params
        } else {
            val params: ViewGroup.MarginLayoutParams = detailIV.layoutParams as ViewGroup.MarginLayoutParams
            params.marginEnd = detailIV.context.dip(0)
            detailIV.layoutParams = params
        }

        (item.detail.detailTextColor)?.let{
            detailTV.setTextColor(Color.parseColor(it))
        }

        detailTV.setFont(item.detail.font)

        (item.detail.detailBackgroundColor)?.let {
            (detailContainer.background.mutate() as GradientDrawable).setColor(Color.parseColor(it))
        }

        // into() returns a non-null target, so this predicate holds whenever an image is set. The
        // fallback below runs only when image is null.
        item.background.image?.takeIf {
            Glide.with(backgroundImage)
                .load(it)
                .into(backgroundImage) != null
        } ?: run {
            // Cancels any image load left over from an earlier bind of this recycled view.
            Glide.with(backgroundImage).clear(backgroundImage)
            item.background.color?.let { color ->
                backgroundImage.setImageResource(0)
                // Only the colour layer inside the container's layered background is recoloured,
                // and the other layers are left as they are.
                val background = container.background.mutate() as LayerDrawable
                val bgColorDrawable =
                    background.findDrawableByLayerId(R.id.stackRankBgColorLayer) as GradientDrawable
                bgColorDrawable.setColor(Color.parseColor(color))
                container.background = background
            }
        }

        // The drag starts on the first touch of the handle, with no long press. Returning false
        // leaves the event unconsumed.
        dragIV.setOnTouchListener { _, motionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                touchHelper.startDrag(this)
            }
            false
        }


    }
}
