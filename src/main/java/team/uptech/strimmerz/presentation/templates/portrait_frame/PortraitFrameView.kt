/*
 * Custom view that inflates the portrait-frame layout and shows one item: a frame image, a
 * circle-cropped avatar, optional detail text and icon, and a name. All three constructors inflate
 * the layout and then connect taps on the clickable area to a subject that clicks() exposes. Each
 * tap is turned into SectionActionData built from the item held at that moment. A tap before any
 * displayData call gives a null link and a null confirmation.
 */
package team.uptech.strimmerz.presentation.templates.portrait_frame

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.portrait_frame_single_view.view.*

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.PortraitFrame
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.utils.ImageUtils
import team.uptech.strimmerz.utils.loadAny

class PortraitFrameView : ConstraintLayout {
    /**
     * Read when a tap happens, not when the subscription is made, so clicks always carry the
     * latest displayData item.
     */
    private var item: PortraitFrame.PortraitFrameItem? = null

    /**
     * Listeners only get taps that happen after they subscribe; earlier taps are not replayed.
     */
    private val clicks: PublishSubject<SectionActionData> = PublishSubject.create<SectionActionData>()

    constructor(context: Context?) : super(context) {
        View.inflate(this.context, R.layout.portrait_frame_single_view, this)
        // Inflation has to come first, because clickableArea is looked up among the inflated
        // children.
        clickableArea.clicks().map { SectionActionData(item?.link, item?.confirmation) }.subscribe(clicks)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(this.context, R.layout.portrait_frame_single_view, this)
        clickableArea.clicks().map { SectionActionData(item?.link, item?.confirmation) }.subscribe(clicks)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(this.context, R.layout.portrait_frame_single_view, this)
        clickableArea.clicks().map { SectionActionData(item?.link, item?.confirmation) }.subscribe(clicks)
    }

    fun clicks(): Observable<SectionActionData> {
        return clicks
    }

    fun displayData(item: PortraitFrame.PortraitFrameItem) {
        this.item = item
        Glide.with(frame).loadAny(item.frame).into(frame)
        ImageUtils.loadUserAvatar(item.avatar ?: "", avatar, circleCrop = true)

        // A null detail hides the text. An empty string is still shown.
        item.detail?.let {
            detailText.visibility = View.VISIBLE
            detailText.text = it
        } ?: run {
            detailText.visibility = View.GONE
        }
        // Unlike the detail text, the icon is also hidden when it is blank.
        if (item.icon.isNullOrBlank()) {
            detailImage.visibility = View.GONE
        } else {
            detailImage.visibility = View.VISIBLE
            Glide.with(detailImage).loadAny(item.icon).into(detailImage)
        }
        item.name?.let {
            frameName.text = it
        } ?: run {
            // Cleared so that a name from an earlier item does not stay on screen.
            frameName.text = ""
        }
    }
}
