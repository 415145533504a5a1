/*
 * Reacts to a Glide bitmap load by sharing that image together with text through the channel
 * chosen in shareToType. The loaded bitmap is written to the app cache, exposed as a content URI
 * through FileProvider, and handed to the matching NavigationUtils share helper.
 */
package team.uptech.strimmerz.utils

import android.content.Context
import android.graphics.Bitmap

import androidx.core.content.FileProvider

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.io.File

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.user.model.ShareToType

class ShareAppImageListener(
    private val context: Context,
    private val shareToType: ShareToType,
    private val text: String,
    private val subject: String,
    private val imageUrl: String
) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        NavigationUtils.saveBitmapToCache(context, resource)
        val sharedFile = File(context.cacheDir, "images/" + "share.png")
        // getUriForFile throws IllegalArgumentException if the authority is not declared or the
        // file lies outside the provider's configured paths.
        val uri = FileProvider.getUriForFile(context, "com.ripkord.production.fileprovider", sharedFile)
        when (shareToType) {
            ShareToType.EMAIL -> {
                NavigationUtils.shareViaEmail(text, uri, subject, context)
            }
            ShareToType.TWITTER -> NavigationUtils.shareViaTwitter(text, uri, context)
            // SMS gets only the text; the image URI is not passed.
            ShareToType.SMS -> NavigationUtils.shareViaSms(text, context)
            ShareToType.FACEBOOK -> {
                val link = context.getString(R.string.facebook_link_to_share)
                // The lambda, if the helper calls it, opens a general share of both text and
                // image.
                NavigationUtils.shareViaFacebook(link, text, context) { NavigationUtils.createShareIntentWithImage(text, subject, uri, context) }
            }
            ShareToType.MESSENGER -> {
                val link = context.getString(R.string.facebook_link_to_share)
                // Messenger receives the remote imageUrl rather than the cached file URI.
                NavigationUtils.shareViaMessenger(link, imageUrl, context) { NavigationUtils.createShareIntentWithImage(text, subject, uri, context) }
            }
            else -> {
                NavigationUtils.createShareIntentWithImage(text, subject, uri, context)
            }
        }
        // Returning false lets Glide go on to deliver the bitmap to its target as usual.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean = false
}
