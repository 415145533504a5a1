/*
 * Draws the shoutout tiers as a discrete slider over a colored backdrop and publishes the tier the
 * user lands on. render builds a display list that repeats the first tier at position 0. It sizes
 * both the slider and the backdrop to that list, sets the slider's listeners, then moves the thumb
 * to the selected tier. Each position change from the slider is mapped back through the display
 * list and pushed into a subject. That subject outlives each render, so subscribers keep getting
 * events after the tiers change.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.shoutout_price_seekbar_layout.view.*
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.DiscreteSeekBar
import team.uptech.strimmerz.presentation.widget.DiscreteSliderBackdrop

class ShoutoutPriceSeekbar : ConstraintLayout {

    /**
     * Every constructor applies the same side padding to the slider after inflating. The padding
     * fields are already set here, because Kotlin runs property initializers before the body of a
     * secondary constructor.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.shoutout_price_seekbar_layout, this)
        seekbar.setPadding(
                discreteSeekBarLeftPadding,
                0,
                discreteSeekBarRightPadding,
                0
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.shoutout_price_seekbar_layout, this)
        seekbar.setPadding(
                discreteSeekBarLeftPadding,
                0,
                discreteSeekBarRightPadding,
                0
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        inflate(context, R.layout.shoutout_price_seekbar_layout, this)
        seekbar.setPadding(
                discreteSeekBarLeftPadding,
                0,
                discreteSeekBarRightPadding,
                0
        )
    }

    fun render(props: PriceSeekbarProps) {
        // An empty tier list leaves the slider exactly as it was, listeners included.
        if (props.tiers.isNotEmpty()) {
            // Clears the progress listener before the tick count changes. The backdrop's listener
            // is set again only after both views and the selection listener are ready.
            seekbar.setOnSeekBarProgressChangeListener(null)
            // The display list is a copy, so props.tiers is not changed, and tier i of props sits
            // at slider position i + 1. For tiers [A, B, C] the list is [A, A, B, C], with four
            // tick marks.
            val tiersToBeDisplayed = ArrayList<ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutTier>(props.tiers)
            tiersToBeDisplayed.add(
                    0,
                    props.tiers.first() //Adding dummy first tier, that cannot be selected
            )
            seekbar.setTickMarkCount(tiersToBeDisplayed.size)
            // The backdrop gets one color per tick, parsed from each tier's color string, so its
            // tick count matches the slider's.
            backdrop.setTickMarkCountWithColors(
                    tiersToBeDisplayed.size,
                    tiersToBeDisplayed.map { Color.parseColor(it.color) }.toIntArray()
            )
            seekbar.setDiscreteSeekbarProgressChangeListener(object :
                    DiscreteSeekBar.DiscreteSeekbarProgressChangeListener {
                // The listener captures this render's display list, so positions map to the tiers
                // of the latest render. Position 0 maps to the same tier as position 1.
                override fun onSelectedPositionChanged(newPosition: Int) {
                    tierSelectedEvents.onNext(tiersToBeDisplayed[newPosition])
                }
            })
            seekbar.setOnSeekBarProgressChangeListener(backdrop.seekProgressListener)

            // Shifts the index by one to skip the repeated first tier: index 1 (B in the example)
            // becomes position 2. A negative index, such as -1 from indexOf, falls back to
            // position 1, the first real tier.
            if (props.selectedTierPosition >= 0 &&
                    props.selectedTierPosition < tiersToBeDisplayed.size
            ) {
                seekbar.setProgressToPosition(props.selectedTierPosition + 1)
            } else {
                //First item will be used as default/hardcoded
                seekbar.setProgressToPosition(1)
            }

            invalidate()
        }
    }

    fun tierSelectedEvents(): Observable<ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutTier> {
        return tierSelectedEvents
    }

    /**
     * 32 dp of side padding, converted to pixels for the current context.
     */
    private val discreteSeekBarLeftPadding = DiscreteSliderBackdrop.dp2px(context, 32)
    private val discreteSeekBarRightPadding = DiscreteSliderBackdrop.dp2px(context, 32)
    /**
     * A PublishSubject replays nothing: a subscriber gets only the selections made after it
     * subscribes. There is one subject per view, shared by the listener of every render.
     */
    private val tierSelectedEvents = PublishSubject.create<ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutTier>()

    data class PriceSeekbarProps(
            val tiers: ArrayList<ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutTier>,
            val selectedTierPosition: Int
    )
}
