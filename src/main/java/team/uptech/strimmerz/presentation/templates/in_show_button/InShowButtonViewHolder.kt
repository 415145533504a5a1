/*
 * Shows one tappable button whose look follows its state in the model. bind picks the default,
 * submitted or unselected section, then either tints a stock background or loads a background
 * image, and styles the label. The click listener set up in init reads the link and button stored
 * by the last bind. It reports the link, sets the model's state to submitted and binds again so
 * the submitted look shows. The state is written on the bound model object itself, so a later bind
 * of that same object stays submitted.
 */
package team.uptech.strimmerz.presentation.templates.in_show_button

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.InShowButton
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.FitXY

class InShowButtonViewHolder(view: View, templateClickListener:(SectionActionData)-> Unit) :RecyclerView.ViewHolder(view){
    private val  textView:CustomFontTextView = view.findViewById(R.id.text)
    private val  backgroundIV:ImageView = view.findViewById(R.id.backgroundIV)
    private val  container:FrameLayout = view.findViewById(R.id.container)
    /**
     * Both are set on each bind and read by the click listener, so a click before any bind returns
     * early on the null link.
     */
    private var  link:String? = null
    private var  button: InShowButton? = null
   init {
        container.setOnClickListener {
            if(link.isNullOrEmpty())
                return@setOnClickListener
            // A tap on a button that is already submitted is ignored, so each model object reports
            // its link at most once.
            if(button?.content?.state != InShowButton.ButtonState.SUBMITTED) {
                templateClickListener.invoke(SectionActionData(link))
                button?.content?.state = InShowButton.ButtonState.SUBMITTED
                button?.let { bind(it) }
            }
        }
   }

     fun bind(button: InShowButton) {
        link = button.content.link
        this.button = button

             val buttonSections =
                 when(button.content.state){
                     InShowButton.ButtonState.DEFAULT->{
                         Pair(button.content.default.background, button.content.default.text)
                     }
                     InShowButton.ButtonState.SUBMITTED->{
                         Pair(button.content.submitted.background, button.content.submitted.text)
                     }
                     InShowButton.ButtonState.UNSELECTED->{
                         Pair(button.content.unselected.background, button.content.unselected.text)
                     }
                 }
         with(buttonSections){
             if(first.image.isNullOrBlank()) {
                 // Clearing first stops an image load still pending from an earlier bind of this
                 // recycled holder from replacing the plain background.
                 Glide.with(backgroundIV).clear(backgroundIV)
                 backgroundIV.setImageResource(R.drawable.dynamic_button_background)
                 setViewDrawableColor(first.color,first.alpha)
             }
             else
                 loadViewImage(first.image!!)
             textView.setTextColor(Color.parseColor(second.color))
             textView.text = button.content.textValue
             textView.setFont(button.content.font)
         }

    }


    /**
     * Keeps the colour's RGB but takes alpha from the 0 to 1 float, e.g. 0.5 gives
     * (255*0.5).toInt() = 127. mutate keeps the tint off other views that share the drawable, and
     * parseColor throws on an unrecognised string.
     */
    private fun setViewDrawableColor(colorString:String ,alpha: Float){
        val colorValue = Color.parseColor(colorString)
        backgroundIV.drawable.mutate().setColorFilter(
            Color.argb(
                (255*alpha).toInt(),
                Color.red(colorValue),
                Color.green(colorValue),
                Color.blue(colorValue)
            ), PorterDuff.Mode.SRC_ATOP
        )
    }

    private fun loadViewImage(link:String){
        Glide.with(backgroundIV).load(link)
            .apply(
                RequestOptions()
                    .transforms(
                        FitXY(),
                        RoundedCorners(backgroundIV.context.dip(8))
                    )
            ).into(backgroundIV)
    }


}
