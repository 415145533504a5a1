/*
 * A RecyclerView row that shows either a still image or a video surface, an optional footer with a
 * left and a right label, and an optional action button. bind resets the row for each item: it
 * stores the links, switches the asset views, styles the footer and sets up the button. The click
 * listeners set in init read those stored links when tapped, so a rebound row sends its new links
 * without registering the listeners again. Countdown label subscriptions collect in one
 * CompositeDisposable, which bind clears first and disposeCountdownSubscriptions clears on demand.
 * The video surface, loader, buffering spinner and sound control are exposed through the
 * TemplateWithVideoView members.
 */
package team.uptech.strimmerz.presentation.templates.horizontal_generic

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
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
import org.jetbrains.anko.find

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.HorizontalGenericAction
import team.uptech.strimmerz.domain.home.model.templates.HorizontalGenericAssetType
import team.uptech.strimmerz.domain.home.model.templates.HorizontalGenericFooter
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.presentation.templates.template_with_video.TemplateWithVideoView
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.CountdownLabelFormatter
import team.uptech.strimmerz.utils.loadAny

class HorizontalGenericViewHolder(
    view: View,
    templateClickListener: ((SectionActionData) -> Unit)
) : RecyclerView.ViewHolder(view), TemplateWithVideoView {
    /**
     * This row never offers sound toggling, whatever showHasSound or muteClicks report.
     */
    override val isSoundTogglingEnabled: Boolean = false
    private val horizontalImage: ImageView = view.find(R.id.horizontalImage)
    private val leftImage: ImageView = view.find(R.id.leftImage)
    private val rightImage: ImageView = view.find(R.id.rightImage)
    private val rightText: CustomFontTextView = view.find(R.id.rightTV)
    private val leftText: CustomFontTextView = view.find(R.id.leftTV)
    private val container: ConstraintLayout = view.find(R.id.horizontalGenericContainer)
    private val actionButton: FrameLayout = view.find(R.id.actionButton)
    private val actionText: CustomFontTextView = view.find(R.id.actionText)
    override val textureView: TextureView = view.find(R.id.textureView)
    override val placeholder: LottieAnimationView = view.find(R.id.loaderView)
    override val soundControl: FrameLayout = view.find(R.id.muteContainer)
    val muteIcon: ImageView = view.find(R.id.muteIV)
    override val buffering: ProgressBar = view.find(R.id.progressBar)

    /**
     * Backs isPlayingVideo and is set again on every bind, so a recycled row never keeps the
     * previous item's asset type.
     */
    private var isVideo = false
    private var id: String? = null
    private var templateLink: String? = null
    private var actionLink: String? = null
    /**
     * Holds the subscriptions that CountdownLabelFormatter adds for the footer labels, so they can
     * be stopped when the row is rebound or released.
     */
    private val countdownDisposable = CompositeDisposable()

    init {
        // A null or empty link sends nothing, so tapping the button or the row with no link has no
        // effect.
        actionButton.setOnClickListener {
            if (!actionLink.isNullOrEmpty()) {
                templateClickListener(SectionActionData(actionLink))
            }
        }
        container.setOnClickListener {
            if (!templateLink.isNullOrEmpty()) {
                templateClickListener(SectionActionData(templateLink))
            }
        }
        // mutate() gives this ProgressBar its own drawable, so the white tint does not spread to
        // other views that share the same drawable state; SRC_IN keeps the spinner's shape and
        // replaces its color.
        val progressDrawable = buffering.indeterminateDrawable.mutate()
        progressDrawable.setColorFilter(ContextCompat.getColor(itemView.context, android.R.color.white), PorterDuff.Mode.SRC_IN)
        buffering.progressDrawable = progressDrawable
    }

    /**
     * adapterPosition can be RecyclerView.NO_POSITION (-1) while the row is detached or a layout
     * is pending.
     */
    override val currentPosition: Int get() = adapterPosition
    override val isPlayingVideo: Boolean get() = isVideo
    /**
     * Each tap on the sound container emits one Unit.
     */
    override fun muteClicks(): Observable<Unit> = RxView.clicks(soundControl).map(VoidToUnit)

    override fun showHasSound(hasSound: Boolean) {
        if (hasSound) {
            muteIcon.setImageResource(R.drawable.ic_sound_on)
        } else {
            muteIcon.setImageResource(R.drawable.ic_muted)
        }
    }

    fun disposeCountdownSubscriptions() {
        countdownDisposable.clear()
    }

    fun bind(id: String,
             asset: String?,
             assetType: HorizontalGenericAssetType,
             link: String?,
             action: HorizontalGenericAction?,
             footer: HorizontalGenericFooter?) {
        // Clearing first stops countdowns from the previous item from writing into the reused
        // label views.
        countdownDisposable.clear()
        templateLink = link
        this.id = id
        actionLink = action?.link

        when (assetType) {
            HorizontalGenericAssetType.IMAGE -> {
                isVideo = false
                horizontalImage.visibility = View.VISIBLE
                textureView.visibility = View.GONE
                placeholder.visibility = View.GONE
                buffering.visibility = View.GONE
                soundControl.visibility = View.GONE
                // Removes the previous item's picture so a recycled row stays blank while loading,
                // or stays empty when asset is null.
                horizontalImage.setImageDrawable(null)

                asset?.let {
                    // Both callbacks return true, so Glide does not set the result itself:
                    // onResourceReady sets the drawable by hand, and on failure the image stays
                    // empty.
                    Glide.with(horizontalImage).loadAny((asset)).addListener(object: RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            return true
                        }

                        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            placeholder.visibility = View.GONE
                            horizontalImage.setImageDrawable(resource)
                            return true
                        }

                    }).into(horizontalImage)
                }
            }
            // Only the surface and image visibility change here; the loader, buffering and sound
            // views keep whatever state they already have.
            HorizontalGenericAssetType.VIDEO -> {
                isVideo = true
                textureView.visibility = View.VISIBLE
                horizontalImage.visibility = View.GONE
            }
        }

        // Set once a right footer is bound; otherwise the container background is cleared below
        var isThrough = false
        // mutate() keeps the color change on this row's background alone; the cast needs a
        // GradientDrawable background, and Color.parseColor throws on a malformed string.
        footer?.backgroundColor?.let {
            (container.background.mutate() as GradientDrawable).setColor(Color.parseColor(it))
        }
        // With a non-empty icon, the label sits 5dp from it; without one, it gets 15dp from the
        // start. For example, dip(5) at density 2.0 gives 10px.
        footer?.left?.let {
            it.color?.let {color-> leftText.setTextColor(Color.parseColor(color)) }
            footer.left.icon?.takeIf { it.isNotEmpty() }?.let {
                leftImage.visibility = View.VISIBLE
                Glide.with(leftImage).loadAny((footer.left.icon)).into(leftImage)
                val params = leftText.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = container.context.dip(5)
                leftText.layoutParams = params
            } ?: kotlin.run {
                leftImage.visibility = View.GONE
                val params = leftText.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = container.context.dip(15)
                leftText.layoutParams = params
            }
            // The label's subscription goes into countdownDisposable, so the next bind or
            // disposeCountdownSubscriptions stops it.
            CountdownLabelFormatter.setLabelToTV(footer.left.label, leftText, countdownDisposable)
        }

        // This mirrors the left side using the end margin, 5dp beside an icon and 15dp without
        // one.
        footer?.right?.let {
            it.color?.let {color-> rightText.setTextColor(Color.parseColor(color)) }
            footer.right.icon?.takeIf { it.isNotEmpty() }?.let {
                rightImage.visibility = View.VISIBLE
                Glide.with(rightImage).loadAny((footer.right.icon)).into(rightImage)
                val params = rightText.layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = container.context.dip(5)
                rightText.layoutParams = params
            } ?: kotlin.run {
                val params = rightText.layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = container.context.dip(15)
                rightText.layoutParams = params
                rightImage.visibility = View.GONE
            }
            CountdownLabelFormatter.setLabelToTV(footer.right.label, rightText, countdownDisposable)
            // Only a right footer sets this. A footer with just a left side therefore still gets a
            // transparent background below, which overrides any backgroundColor set earlier.
            isThrough = true
        }
        // Covers a null footer and a footer with no right side.
        if (!isThrough) {
            (container.background.mutate() as GradientDrawable).setColor(Color.TRANSPARENT)
        }
        // The action button stays visible only when the action has a text color
        var hasButton = false
        // The button is shown at first and hidden again below unless action.color is non-null.
        action?.let {
            actionButton.visibility = View.VISIBLE
            actionText.text = action.text
            (actionButton.background.mutate() as GradientDrawable).let {
                action.backgroundColor?.let { backgroundColor -> it.setColor(Color.parseColor(backgroundColor)) }
            }
            action.color?.let {
                // Shorter strings are skipped: "#FFF" (4 characters) is not applied, while
                // "#FFFFFF" is. hasButton is still set for the short ones, so the button stays
                // visible with its old text color.
                if (it.length > 4) {
                    actionText.setTextColor(Color.parseColor(it))
                }
                hasButton = true
            }
        }

        // Hidden when action is null or has no color, so a recycled row does not keep a previous
        // item's button.
        if (!hasButton) {
            actionButton.visibility = View.GONE
        }


    }
}
