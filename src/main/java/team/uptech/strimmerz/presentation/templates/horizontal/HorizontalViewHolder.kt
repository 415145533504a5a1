/*
 * Binds one horizontal card in a RecyclerView list: a main image or a video surface, an optional
 * footer with a left and a right label (each with an optional icon), and an optional action
 * button. The init block wires taps on the card and on the button to the callback, using links
 * that bind stores for each item. Because views are recycled, bind sets or resets every
 * visibility, padding, margin and colour that a previous item may have changed. The video views
 * are exposed through TemplateWithVideoView for playback code elsewhere, and footer countdown
 * subscriptions collect in one CompositeDisposable that is cleared on each rebind.
 */
package team.uptech.strimmerz.presentation.templates.horizontal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.HorizontalAction
import team.uptech.strimmerz.domain.home.model.templates.HorizontalAssetType
import team.uptech.strimmerz.domain.home.model.templates.HorizontalFooter
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.presentation.templates.template_with_video.TemplateWithVideoView
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.CountdownLabelFormatter
import team.uptech.strimmerz.utils.loadAny

/**
 * Holds no adapter state: every value shown comes from the arguments of the most recent bind call.
 */
class HorizontalViewHolder(view: View,
                           templateClickListener: (SectionActionData) -> Unit) : RecyclerView.ViewHolder(view),
        TemplateWithVideoView {

    private val horizontalImage: ImageView = view.findViewById(R.id.horizontalImage)
    private val leftImage: ImageView = view.findViewById(R.id.leftImage)
    private val rightImage: ImageView = view.findViewById(R.id.rightImage)
    private val rightText: CustomFontTextView = view.findViewById(R.id.rightTV)
    private val leftText: CustomFontTextView = view.findViewById(R.id.leftTV)
    private val container: ConstraintLayout = view.findViewById(R.id.horizontalGenericContainer)
    private val actionButton: FrameLayout = view.findViewById(R.id.actionButton)
    private val actionText: CustomFontTextView = view.findViewById(R.id.actionText)

    /**
     * These overrides expose the video surface, loading animation, buffering spinner and sound
     * button through TemplateWithVideoView, so player code can drive them without knowing this
     * layout.
     */
    override val textureView: TextureView = view.findViewById(R.id.textureView)
    override val placeholder: LottieAnimationView = view.findViewById(R.id.loaderView)
    override val buffering: ProgressBar = view.findViewById(R.id.progressBar)
    override val soundControl: FrameLayout = view.findViewById(R.id.muteContainer)
    val muteIcon: ImageView = view.findViewById(R.id.muteIV)

    /**
     * Collects the countdown subscriptions that CountdownLabelFormatter adds for the two footer
     * labels; it is cleared rather than disposed, so it can take new subscriptions after each
     * rebind.
     */
    private val countdownDisposable = CompositeDisposable()

    override val isSoundTogglingEnabled = false

    /**
     * Turns each tap on the sound container into a Unit event for observers of the
     * TemplateWithVideoView interface.
     */
    override fun muteClicks(): Observable<Unit> {
        return RxView.clicks(soundControl).map(VoidToUnit)
    }

    override fun showHasSound(hasSound: Boolean) {
        if (hasSound) {
            muteIcon.setImageResource(R.drawable.ic_sound_on)
        } else {
            muteIcon.setImageResource(R.drawable.ic_muted)
        }
    }

    /**
     * Written by bind and read by the click listeners set in init, so a tap always uses the links
     * of the item currently bound.
     */
    private var templateLink: String? = null
    private var game: String? = null
    private var actionLink: String? = null

    private var isVideo = false

    init {

        // A tap is forwarded only when the stored link is neither null nor empty; for example, an
        // item bound with action = null leaves actionLink null, so the tap does nothing.
        actionButton.setOnClickListener {
            if (actionLink.isNullOrEmpty().not()) {
               templateClickListener(SectionActionData(link = actionLink))
            }
        }

        container.setOnClickListener {
            if (templateLink.isNullOrEmpty().not()) {
               templateClickListener(SectionActionData(link = templateLink))
            }
        }

        // mutate gives this spinner its own drawable state, so the white SRC_IN tint does not
        // spread to other views that share the same drawable resource.
        val indeterminateDrawable = buffering.indeterminateDrawable.mutate()
        indeterminateDrawable.setColorFilter(ContextCompat.getColor(itemView.context, android.R.color.white),
                android.graphics.PorterDuff.Mode.SRC_IN)
        buffering.progressDrawable = indeterminateDrawable
    }

    /**
     * Lets the adapter release footer countdown subscriptions, for example when this holder is
     * recycled, without waiting for the next bind.
     */
    fun disposeCountdownSubscriptions() {
        countdownDisposable.clear()
    }

    fun bind(id: String, asset: String?, assetType: HorizontalAssetType, link: String?, game: String?, action: HorizontalAction?, footer: HorizontalFooter?) {
        // Clears the previous item's countdowns before new labels add their own subscriptions.
        countdownDisposable.clear()
        templateLink = link
        this.game = game
        this.actionLink = action?.link
        when (assetType) {
            HorizontalAssetType.IMAGE -> {
                isVideo = false
                horizontalImage.visibility = View.VISIBLE
                textureView.visibility = View.GONE
                placeholder.visibility = View.GONE
                buffering.visibility = View.GONE
                soundControl.visibility = View.GONE
                // Both listener callbacks return true, which tells Glide the event is handled, so
                // Glide does not set the result on the target itself; onResourceReady sets the
                // drawable by hand, and on failure the view is left unchanged.
                Glide.with(horizontalImage)
                        .loadAny(asset)
                        .addListener(object : RequestListener<Drawable> {
                            override fun onResourceReady(drawable: Drawable, o: Any?, target: Target<Drawable>?, dataSource: DataSource?, b: Boolean): Boolean {

                                placeholder.visibility = View.GONE
                                horizontalImage.setImageDrawable(drawable)
                                return true
                            }

                            override fun onLoadFailed(e: GlideException?, o: Any?, target: Target<Drawable>?, b: Boolean): Boolean {
                                return true
                            }
                        })
                        .into(horizontalImage)
            }

            // Only the view visibilities change here; setting isVideo makes isPlayingVideo report
            // true for this holder.
            HorizontalAssetType.VIDEO -> {
                isVideo = true
                horizontalImage.visibility = View.GONE
                textureView.visibility = View.VISIBLE
                placeholder.visibility = View.VISIBLE
            }
        }

        footer?.also {
            actionButton.visibility = View.VISIBLE
            leftImage.visibility = View.VISIBLE
            rightImage.visibility = View.VISIBLE
            rightText.visibility = View.VISIBLE
            leftText.visibility = View.VISIBLE
            // Adds 14dp of bottom padding when there is a footer; the no-footer branch resets it
            // to 0 so a recycled holder never keeps the old padding.
            container.setPadding(0, 0, 0, container.context.dip(14))
            // The colour is applied only when the string is longer than 4 characters. For example,
            // "#FFF" (4) is skipped and "#1A1A1A" is parsed. The container background must be a
            // GradientDrawable, or the cast throws.
            it.backgroundColor?.let { backgroundColor: String ->
                (container.background.mutate() as GradientDrawable).let { gradientDrawable ->
                    if (backgroundColor.length > 4) {
                        gradientDrawable.setColor(Color.parseColor(backgroundColor))
                    }
                }
            }
            it.left?.let { left ->
                left.color?.let {
                    leftText.setTextColor(Color.parseColor(it))
                }

                // With an icon, the text sits 5dp from it. Without one, the icon is hidden and the
                // text gets a 15dp start margin, so the spacing from a previous item is always
                // overwritten.
                if (left.icon.isNullOrEmpty().not()) {
                    leftImage.visibility = View.VISIBLE
                    Glide.with(leftImage)
                            .loadAny(left.icon)
                            .into(leftImage)
                    val layoutParams = leftText.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginStart = container.context.dip(5)
                    leftText.layoutParams = layoutParams
                } else {
                    val layoutParams = leftText.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginStart = container.context.dip(15)
                    leftText.layoutParams = layoutParams
                    leftImage.visibility = View.GONE
                }
                // Passes the shared disposable so any countdown this label starts is cleared on
                // the next bind or by disposeCountdownSubscriptions.
                CountdownLabelFormatter.setLabelToTV(left.text, leftText, countdownDisposable)
            }

            // Mirrors the left side, but sets marginEnd because the right text sits before its
            // icon.
            it.right?.let { right ->
                right.color?.let {
                    rightText.setTextColor(Color.parseColor(it))
                }

                if (right.icon.isNullOrEmpty().not()) {
                    rightImage.visibility = View.VISIBLE
                    Glide.with(rightImage)
                            .loadAny(right.icon)
                            .into(rightImage)
                    val layoutParams = rightText.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginEnd = container.context.dip(5)
                    rightText.layoutParams = layoutParams
                } else {
                    val layoutParams = rightText.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginEnd = container.context.dip(15)
                    rightText.layoutParams = layoutParams
                    rightImage.visibility = View.GONE
                }
                CountdownLabelFormatter.setLabelToTV(right.text, rightText, countdownDisposable)
            }
        } ?: run {
            // With no footer, every footer view is hidden and the card's padding and background
            // colour are reset to neutral values.
            actionButton.visibility = View.GONE
            leftImage.visibility = View.GONE
            rightImage.visibility = View.GONE
            rightText.visibility = View.GONE
            leftText.visibility = View.GONE
            container.setPadding(0, 0, 0, 0)
            (container.background.mutate() as GradientDrawable).let { it.setColor(Color.TRANSPARENT) }
        }

        // Runs after the footer block, so it decides whether the button is finally visible: a
        // footer shows the button, but a null action hides it again.
        action?.also {
            actionButton.visibility = View.VISIBLE
            // The button background is expected to be a RippleDrawable with a buttonColor layer
            // that is itself a LayerDrawable whose first child is a GradientDrawable; only that
            // child is recoloured, after mutate.
            actionText.text = it.text
            (actionButton.background.mutate() as RippleDrawable).let { rippleDrawable: RippleDrawable ->
                it.backgroundColor?.let { backgroundColor: String ->
                    ((rippleDrawable.findDrawableByLayerId(R.id.buttonColor) as LayerDrawable)
                            .getDrawable(0) as GradientDrawable)
                            .setColor(Color.parseColor(backgroundColor))
                }
            }
            // The text colour is applied only when the string has at least 7 characters, such as
            // "#00FF00"; a short form like "#0F0" is skipped.
            it.color?.let { color: String ->
                if (color.length >= 7) {
                    actionText.setTextColor(Color.parseColor(color))
                }
            }
        } ?: run {
            actionButton.visibility = View.GONE
        }
    }

    /**
     * Returns RecyclerView's adapterPosition, which can be RecyclerView.NO_POSITION while the
     * holder is not attached to an adapter item.
     */
    override val currentPosition: Int get() {
       return adapterPosition
    }

    /**
     * Reports the asset type from the last bind, not whether playback is actually running.
     */
    override val isPlayingVideo: Boolean get() {
        return isVideo
    }
}
