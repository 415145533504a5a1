/*
 * Inflates one portrait layout into itself from every constructor and fills it from a
 * Confirmation.Portrait. displayData sets the visibility or text of each child on every call, so a
 * view shown twice does not keep the previous portrait's avatar, detail text, detail image or
 * name. The avatar and detail text are hidden when null, and the detail image is hidden when its
 * icon is null or blank.
 */
package team.uptech.strimmerz.presentation.templates.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.Confirmation
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.ImageUtils
import team.uptech.strimmerz.utils.loadAny

class ConfirmationPortraitSingleView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.confirmation_portrait_single_view_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.confirmation_portrait_single_view_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.confirmation_portrait_single_view_layout, this)
    }

    /**
     * The frame image is loaded without a null check, unlike the other fields, which each choose
     * between showing and hiding.
     */
    fun displayData(item: Confirmation.Portrait) {
        Glide.with(findViewById<ImageView>(R.id.frame))
                .loadAny(item.frame)
                .into(findViewById(R.id.frame))
        item.avatar?.let {
            // Visibility is set back to VISIBLE before loading, because an earlier call with no
            // avatar may have hidden the view.
            findViewById<CircleImageView>(R.id.avatar).visibility = View.VISIBLE
            ImageUtils.loadUserAvatar(it, findViewById<CircleImageView>(R.id.avatar))
        } ?: run {
            findViewById<CircleImageView>(R.id.avatar).visibility = View.GONE
        }
        item.detail?.let {
            findViewById<CustomFontTextView>(R.id.detailText).visibility = View.VISIBLE
            findViewById<CustomFontTextView>(R.id.detailText).text = it
        } ?: run {
            findViewById<CustomFontTextView>(R.id.detailText).visibility = View.GONE
        }
        item.icon?.let {
            // A blank icon is treated like a missing one and hides the image rather than starting
            // a load.
            if (it.isNotBlank()) {
                findViewById<ImageView>(R.id.detailImage).visibility = View.VISIBLE
                Glide.with(findViewById<ImageView>(R.id.detailImage))
                        .loadAny(it)
                        .into(findViewById(R.id.detailImage))
            } else {
                findViewById<ImageView>(R.id.detailImage).visibility = View.GONE
            }
        } ?: run {
            findViewById<ImageView>(R.id.detailImage).visibility = View.GONE
        }
        item.name?.let {
            findViewById<CustomFontTextView>(R.id.frameName).text = it
        } ?: run {
            // Sets an empty string instead of skipping, so a name from an earlier call is cleared.
            findViewById<CustomFontTextView>(R.id.frameName).text = ""
        }
    }
}
