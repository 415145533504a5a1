/*
 * Shows up to three portrait frames in one recycler row and passes each frame's click events to
 * the listener given at construction. bind first rebuilds the row's constraints for the item
 * count. It then fills and shows one frame per item in order, so the layout pass must stay ahead
 * of the visibility changes it would otherwise overwrite.
 */
package team.uptech.strimmerz.presentation.templates.portrait_frame

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.PortraitFrame
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData

class PortraitFrameViewHolder(view: View,
                              templateClickListener: (section: SectionActionData) -> Unit)
    : RecyclerView.ViewHolder(view) {

    private val frame1: PortraitFrameView
    private val frame2: PortraitFrameView
    private val frame3: PortraitFrameView
    private val container: ConstraintLayout
    private val centerGuideline: Guideline

    init {
        frame1 = view.findViewById(R.id.frame1)
        frame2 = view.findViewById(R.id.frame2)
        frame3 = view.findViewById(R.id.frame3)
        container = view.findViewById(R.id.container)
        centerGuideline = view.findViewById(R.id.guideline)

        // Each frame's click stream is subscribed once here, so rebinding the holder to new items
        // adds no further subscriptions.
        frame1.clicks().subscribe {
            templateClickListener(it)
        }
        frame2.clicks().subscribe {
            templateClickListener(it)
        }
        frame3.clicks().subscribe {
            templateClickListener(it)
        }
    }

    fun bind(items: List<PortraitFrame.PortraitFrameItem>){
        changeSetupForImagesNumber(items.size)

        // Only indices 0 to 2 have a branch, so items past the third are skipped. A frame with no
        // item keeps whatever visibility the constraint pass gave it.
        items.forEachIndexed { index, portraitFrameItem ->
            when(index){
                0 -> {
                    frame1.visibility = View.VISIBLE
                    frame1.displayData(portraitFrameItem)
                }
                1 -> {
                    frame2.visibility = View.VISIBLE
                    frame2.displayData(portraitFrameItem)
                }
                2 -> {
                    frame3.visibility = View.VISIBLE
                    frame3.displayData(portraitFrameItem)
                }
            }
        }
    }

    /**
     * Every branch clones constraints from the layout resource before adjusting them, which resets
     * any change left by an earlier bind of this recycled holder. A quantity of 0 or above 3
     * matches no branch, so the last applied layout stays.
     */
    private fun changeSetupForImagesNumber(quantity: Int){
        when(quantity){
            1 -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(container.context, R.layout.portrait_frame_template_layout)
                constraintSet.setVisibility(frame3.id, View.GONE)
                constraintSet.setVisibility(frame2.id, View.GONE)
                constraintSet.applyTo(container)
            }
            2 -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(container.context, R.layout.portrait_frame_template_layout)
                constraintSet.clear(frame1.id, ConstraintSet.START)
                constraintSet.clear(frame1.id, ConstraintSet.END)
                // With two items the pair is centred on the guideline: frame1 ends 5 dp before it
                // and frame2 starts 5 dp after it, leaving a 10 dp gap. dip converts the 5 dp to
                // pixels for the screen density.
                constraintSet.connect(frame1.id, ConstraintSet.END, centerGuideline.id, ConstraintSet.START, container.context.dip(5))
                constraintSet.clear(frame2.id, ConstraintSet.START)
                constraintSet.clear(frame2.id, ConstraintSet.END)
                constraintSet.connect(frame2.id, ConstraintSet.START, centerGuideline.id, ConstraintSet.END, container.context.dip(5))
                constraintSet.setVisibility(frame3.id, View.GONE)
                constraintSet.applyTo(container)
            }
            3 -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(container.context, R.layout.portrait_frame_template_layout)
                constraintSet.applyTo(container)
            }
        }
    }

}
