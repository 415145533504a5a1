/*
 * Shows the chosen shoutout price tier and its queue status, and passes on tier choices made on a
 * price seekbar inside it. The caller gives render a PricePickerProps. render fills in the
 * currency icon, the amount and the queue text, then passes the tier list and the index of the
 * selected tier to the seekbar. Selections come back the other way: tierSelectedEvents only
 * exposes the seekbar's stream, and the caller decides whether to render again with a new selected
 * tier.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import io.reactivex.Observable
import kotlinx.android.synthetic.main.shoutout_price_picker_view_layout.view.*
import team.uptech.strimmerz.R

class ShoutoutPricePickerView : ConstraintLayout {

    /**
     * Every constructor inflates the same layout into this view, so the child views that render
     * uses exist however the view is built.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.shoutout_price_picker_view_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.shoutout_price_picker_view_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        inflate(context, R.layout.shoutout_price_picker_view_layout, this)
    }

    fun render(props: PricePickerProps) {
        val selectedTier = props.selectedTier

        Glide.with(this).load(selectedTier.currencyImage).into(currencyIV)
        currencyTV.text = selectedTier.displayCurrencyAmount
        queueInfoTV.text = props.queueStatus.queueStatus

        // An empty queue text hides both the icon and the text. Otherwise the icon is tinted with
        // the selected tier's color, and Color.parseColor throws if that string is not a valid
        // color.
        if (props.queueStatus.queueStatus.isNotEmpty()) {
            queueIconIV.setColorFilter(
                    Color.parseColor(
                            props.selectedTier.color
                    )
            )
            queueIconIV.visibility = View.VISIBLE
            queueInfoTV.visibility = View.VISIBLE
        } else {
            queueIconIV.visibility = View.GONE
            queueInfoTV.visibility = View.GONE
        }

        // indexOf relies on data class equality over every tier field. A selected tier that is not
        // in the list gives -1, and the seekbar then falls back to its first real tier.
        priceSeekbar.render(
                ShoutoutPriceSeekbar.PriceSeekbarProps(
                        props.tiers,
                        props.tiers.indexOf(props.selectedTier)
                )
        )
    }

    fun tierSelectedEvents(): Observable<ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutTier> {
        return priceSeekbar.tierSelectedEvents()
    }

    data class PricePickerProps(
            val tiers: ArrayList<ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutTier>,
            val selectedTier: ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutTier,
            val queueStatus: ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutTierQueueStatus
    )
}
