/*
 * Binds one editorial card in a RecyclerView: it shows either a Glide-loaded image or a video
 * surface with a mute control, plus an optional coloured footer with a title and detail text. bind
 * stores the link and sets which views are visible for the asset type. The container's click
 * handler reads that link later, so a tap forwards whatever the most recent bind set. Video
 * playback is run through the TemplateWithVideoView members, with isPlayingVideo reporting the
 * last bound type, muteClicks exposing taps on the sound area and showHasSound swapping its icon.
 */
package team.uptech.strimmerz.presentation.templates.editorial

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.emoji.widget.EmojiTextView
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
import org.jetbrains.anko.textColor
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.EditorialAssetType
import team.uptech.strimmerz.domain.home.model.templates.EditorialContent
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.presentation.templates.template_with_video.TemplateWithVideoView

class EditorialViewHolder(
    view: View,
    templateClickListener: (SectionActionData) -> Unit
    ) : RecyclerView.ViewHolder(view), TemplateWithVideoView {

    private val editorialImage = view.findViewById<ImageView>(R.id.editorialImage)
    private val editorialTitle = view.findViewById<EmojiTextView>(R.id.editorialTitle)
    private val editorialText = view.findViewById<EmojiTextView>(R.id.editorialText)
    private val container = view.findViewById<ConstraintLayout>(R.id.container)

    override val textureView = view.findViewById<TextureView>(R.id.textureView)
    override val placeholder = view.findViewById<LottieAnimationView>(R.id.loaderView)
    override val soundControl = view.findViewById<FrameLayout>(R.id.muteContainer)
    val muteIcon = view.findViewById<ImageView>(R.id.muteIV)

    override val isSoundTogglingEnabled = true
    override val buffering = view.findViewById<ProgressBar>(R.id.progressBar)

    /**
     * adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is not attached to an
     * adapter position.
     */
    override val currentPosition: Int
        get() = adapterPosition

    /**
     * Changed only by the IMAGE and VIDEO branches of bind, so any other asset type keeps the
     * value from the previous bind.
     */
    private var isVideo: Boolean = false

    override val isPlayingVideo: Boolean
        get() = isVideo

    /**
     * Null or empty means taps on the card do nothing; otherwise the listener receives a
     * SectionActionData carrying this link.
     */
    private var link: String? = null

    private val defaultTextColor: Int

    init {
        container.setOnClickListener {
            if (!link.isNullOrEmpty()) {
                templateClickListener(SectionActionData(link = link))
            }
        }

        // mutate() gives this bar its own drawable state, so the white tint does not spread to
        // other progress bars that share the same resource.
        val progressDrawable = buffering.indeterminateDrawable.mutate()
        progressDrawable.setColorFilter(ContextCompat.getColor(itemView.context, android.R.color.white), PorterDuff.Mode.SRC_IN)
        buffering.progressDrawable = progressDrawable

        // Used when a footer title or detail has no colour of its own, so a recycled holder does
        // not keep a previous card's custom colour.
        defaultTextColor = ContextCompat.getColor(view.context, R.color.grey_333333)
    }


    override fun showHasSound(hasSound: Boolean) {
        if (hasSound) {
            muteIcon.setImageResource(R.drawable.ic_sound_on)
        } else {
            muteIcon.setImageResource(R.drawable.ic_muted)
        }
    }

    override fun muteClicks(): Observable<Unit> {
        // VoidToUnit maps each click event to Unit, matching the Observable<Unit> the interface
        // declares.
        return RxView.clicks(soundControl).map(VoidToUnit)
    }

    fun bind(content: EditorialContent) {
        link = content.link

        // Any other asset type leaves visibility and isVideo exactly as the previous bind of this
        // recycled holder left them.
        when(content.type) {
            EditorialAssetType.IMAGE -> {
                isVideo = false
                editorialImage.visibility = View.VISIBLE
                textureView.visibility = View.GONE
                placeholder.visibility = View.GONE
                soundControl.visibility = View.GONE
                buffering.visibility = View.GONE
                // Cleared first so a recycled holder never shows the previous card's image while
                // the new one loads or if it fails.
                editorialImage.setImageDrawable(null)
                content.asset?.let {
                    Glide.with(editorialImage).load(it)
                        .addListener(object : RequestListener<Drawable> {
                            // Returning true tells Glide the result is handled, so it does not set
                            // the drawable itself; this callback hides the placeholder and sets
                            // the image manually.
                            override fun onResourceReady(
                                drawable: Drawable?, model: Any?, target: Target<Drawable>?,
                                dataSource: DataSource?, isFromCache: Boolean): Boolean {
                                placeholder.visibility = View.GONE
                                editorialImage.setImageDrawable(drawable)
                                return true
                            }

                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                // Also returns true, so Glide shows nothing on failure and the
                                // view stays cleared.
                                return true
                            }
                        }).into(editorialImage)

                }
            }
            // Buffering visibility is not touched here; it is left to the video playback side
            // through the buffering property.
            EditorialAssetType.VIDEO -> {
                isVideo = true
                textureView.visibility = View.VISIBLE
                editorialImage.visibility = View.GONE
                soundControl.visibility = View.VISIBLE
                placeholder.visibility = View.VISIBLE
            }
            else -> {
            }
        }

        val footer = content.footer

        if (footer != null) {
            editorialTitle.visibility = View.VISIBLE
            editorialText.visibility = View.VISIBLE
            // The background is mutated before recolouring so other cards sharing the same
            // drawable state keep their colour; with no backgroundColor the previous colour stays.
            footer.backgroundColor?.let {
                (container.background.mutate() as GradientDrawable).setColor(Color.parseColor(it))
            }

            footer.detail?.let {
                editorialText.text = it.text.orEmpty()
                val color = it.color
                if (color != null) {
                    editorialText.textColor = Color.parseColor(color)
                } else {
                    editorialText.textColor = defaultTextColor
                }
            }

            footer.title?.let {
                editorialTitle.text = it.text.orEmpty()
                val color = it.color
                if (color != null) {
                    editorialTitle.textColor = Color.parseColor(color)
                } else {
                    editorialTitle.textColor = defaultTextColor
                }
                // Returning here is the only way the texts stay visible, so a footer whose title
                // is null falls through and hides both texts, even when it has a detail.
                return
            }
        }

        // No footer or no footer title: hide both texts
        editorialTitle.visibility = View.GONE
        editorialText.visibility = View.GONE
    }
}
