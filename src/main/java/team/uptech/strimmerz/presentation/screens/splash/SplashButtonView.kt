/*
 * Shows a styled button and reports taps as the link string last given to render. Every
 * constructor inflates the same layout and wires the same click handler, so taps emit nothing
 * until render has set a link. render recolours the background and label, and setEnabled blocks
 * the tappable background and shows an overlay.
 */
package team.uptech.strimmerz.presentation.screens.splash

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.splash_button_layout.view.*
import org.jetbrains.anko.textColor
import team.uptech.strimmerz.R

class SplashButtonView : ConstraintLayout {
    /**
     * Subscribers only receive taps made after they subscribe; earlier taps are not replayed.
     */
    private val clicksSubject = PublishSubject.create<String>()
    /**
     * Stays null until render runs, and a tap while it is null is ignored.
     */
    private var link: String? = null

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.splash_button_layout, this)
        getStartedBg.setOnClickListener {
            link?.apply {
                clicksSubject.onNext(this)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.splash_button_layout, this)
        getStartedBg.setOnClickListener {
            link?.apply {
                clicksSubject.onNext(this)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.splash_button_layout, this)
        getStartedBg.setOnClickListener {
            link?.apply {
                clicksSubject.onNext(this)
            }
        }
    }


    fun clicks(): PublishSubject<String> = clicksSubject

    /**
     * Colour strings go through Color.parseColor, so a value like "#FF0000" works and an unknown
     * one throws IllegalArgumentException.
     */
    fun render(text: String, bgColor: String, textColor: String, link: String) {
        // mutate() keeps the recolouring on this view's drawable, and the background must be a
        // RippleDrawable whose buttonColor layer is a LayerDrawable with a GradientDrawable first,
        // or a cast fails.
        this.link = link

        (getStartedBg.background.mutate() as RippleDrawable)
                .findDrawableByLayerId(R.id.buttonColor)
                .let { it as LayerDrawable }
                .getDrawable(0)
                .let { it as GradientDrawable }
                .setColor(Color.parseColor(bgColor))
        button.text = text
        button.textColor = Color.parseColor(textColor)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The inner background holds the click listener, so it is disabled too to stop taps
        // emitting while the parent is disabled.
        getStartedBg.isEnabled = enabled
        disabledOverlay.visibility = if (enabled) GONE else VISIBLE
    }

}
