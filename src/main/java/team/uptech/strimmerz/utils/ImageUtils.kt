package team.uptech.strimmerz.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.game.flow.Image

object ImageUtils {

    fun loadRequestBuilder(url: String?, context: Context): RequestBuilder<Drawable> =
        Glide.with(context).load(url)

    /**
     * Loads an avatar into the view. lastUpdatedAt, when given, keys the cache so a new avatar at
     * the same link is fetched again; a transparent load shows no placeholder, and a forced
     * placeholder shows the default avatar before (and instead of) a missing one.
     */
    fun loadUserAvatar(
        avatarUrl: String?,
        imageView: ImageView,
        lastUpdatedAt: Long? = null,
        circleCrop: Boolean = false,
        transparent: Boolean = false,
        needForcePlaceholder: Boolean = false
    ) {
        var options = RequestOptions()
        if (circleCrop) options = options.circleCrop()
        if (lastUpdatedAt != null) options = options.signature(ObjectKey(lastUpdatedAt))
        if (!transparent || needForcePlaceholder) {
            options = options.placeholder(R.drawable.user_avatar_circle).error(R.drawable.user_avatar_circle)
        }
        Glide.with(imageView).load(avatarUrl).apply(options).into(imageView)
    }

    /**
     * Shows a drawable or a linked image; a missing image hides the view unless hideWhenMissing is
     * false, which leaves it as it is.
     */
    fun showImage(image: Image?, imageView: ImageView, hideWhenMissing: Boolean = true) {
        when (image) {
            is Image.Drawable -> imageView.setImageResource(image.id)
            is Image.Link -> Glide.with(imageView).load(image.link).into(imageView)
            null -> if (hideWhenMissing) imageView.visibility = View.GONE
        }
        if (image != null) imageView.visibility = View.VISIBLE
    }
}

/**
 * Loads whatever model the server gave (a link, a file, a resource id) through Glide.
 */
fun RequestManager.loadAny(model: Any?): RequestBuilder<Drawable> = load(model)
