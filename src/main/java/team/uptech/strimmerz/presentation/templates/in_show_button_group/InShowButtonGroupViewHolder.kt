/*
 * Shows a vertical group of buttons in which only one can be submitted. bind rebuilds one inflated
 * child per button in the container, and render then styles each child from its button's state. A
 * click marks the other buttons unselected, the tapped one submitted and the whole group submitted
 * on the model. It then reports the tapped button's link and renders again. render finds each
 * button's view by position, so it relies on bind having added the children in the same order as
 * content.buttons.
 */
package team.uptech.strimmerz.presentation.templates.in_show_button_group

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.InShowButton
import team.uptech.strimmerz.domain.home.model.templates.InShowButtonGroup
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.FitXY

class InShowButtonGroupViewHolder(view:View, private val templateClickListener:(SectionActionData)-> Unit) : RecyclerView.ViewHolder(view){
    /**
     * Dimension values are read in pixels and cut down to whole pixels when converted to Int.
     */
    private val CHILD_HEIGHT =
        itemView.context.resources.getDimension(R.dimen.in_show_button_height).toInt()
    private val CHILD_MARGIN =
        itemView.context.resources.getDimension(R.dimen.in_show_button_bottom_margin).toInt()

    val container:LinearLayout = view.findViewById(R.id.inShowButtonsContainer)
    val layoutInflater: LayoutInflater = LayoutInflater.from(view.context)
    private var content:InShowButtonGroup.InShowButtonGroupContent ?= null

    fun bind(content:InShowButtonGroup.InShowButtonGroupContent){
        this.content = content
        // Clearing first lets a recycled holder be bound to a group with a different button count
        // without leftover children.
        container.removeAllViews()
        content.buttons.forEachIndexed {index, button ->

            val childView = layoutInflater.inflate(R.layout.in_show_button_template_layout,null,false)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CHILD_HEIGHT)
            // Every button except the last gets a bottom gap. With three buttons, for example,
            // indices 0 and 1 get CHILD_MARGIN and index 2 gets none.
            if(index != content.buttons.size-1)
                layoutParams.setMargins(0, 0, 0, CHILD_MARGIN)
            childView.layoutParams = layoutParams
            container.addView(childView)
            childView.setOnClickListener {
                // A group accepts only one submission; the other buttons become unselected
                if(this.content?.submitted == true)
                    return@setOnClickListener
                content.buttons.forEachIndexed { i, otherButton ->
                    if(i != index)
                        otherButton.state = InShowButton.ButtonState.UNSELECTED
                }
                templateClickListener.invoke(SectionActionData(button.link))
                button.state = InShowButton.ButtonState.SUBMITTED
                this.content?.submitted = true
                render()
            }
        }
        render()

    }

    /**
     * Does nothing until bind has stored content. Each button's state picks which of its three
     * sections supplies the background and the text colour.
     */
    private fun render(){
        content?.buttons?.let {
            it.forEachIndexed { i, button ->
                val childView = container.getChildAt(i)

                val buttonSections =
                    when(button.state){
                        InShowButton.ButtonState.DEFAULT->{
                            Pair(button.default.background, button.default.text)
                        }
                        InShowButton.ButtonState.SUBMITTED->{
                            Pair(button.submitted.background, button.submitted.text)
                        }
                        InShowButton.ButtonState.UNSELECTED->{
                            Pair(button.unselected.background, button.unselected.text)
                        }
                    }

                with(buttonSections){
                    if(first.image.isNullOrBlank()) {
                        // Cancels any image load still attached to this child's background so it
                        // cannot replace the plain drawable set next.
                        Glide.with(childView).clear(childView.findViewById<ImageView>(R.id.backgroundIV))
                        childView.findViewById<ImageView>(R.id.backgroundIV).setImageResource(R.drawable.dynamic_button_background)
                        setViewDrawableColor(childView.findViewById(R.id.backgroundIV), first.color,first.alpha)
                    }
                    else
                        loadViewImage(childView.findViewById<ImageView>(R.id.backgroundIV),first.image!!)
                    childView.findViewById<CustomFontTextView>(R.id.text).apply {
                        setTextColor(Color.parseColor(second.color))
                        text = button.textValue
                        setFont(button.font)
                    }
                }

            }
        }
    }



    /**
     * Same tint as the single button: the colour's RGB with alpha scaled from the 0 to 1 range up
     * to 0 to 255. It is applied SRC_ATOP on the mutated drawable so sibling views that share it
     * stay untinted.
     */
    private fun setViewDrawableColor(imageView: ImageView, colorString:String ,alpha: Float){
        val colorValue = Color.parseColor(colorString)
        imageView.drawable.mutate().setColorFilter(
            Color.argb(
                (255*alpha).toInt(),
                Color.red(colorValue),
                Color.green(colorValue),
                Color.blue(colorValue)
            ), PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * The image goes through FitXY and then 8 dp rounded corners, in that order.
     */
    private fun loadViewImage(imageView:ImageView, link:String){
        Glide.with(imageView).load(link)
            .apply(
                RequestOptions()
                    .transforms(
                        FitXY(),
                        RoundedCorners(imageView.context.dip(8))
                    )
            ).into(imageView)
    }


}
