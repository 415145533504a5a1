package team.uptech.strimmerz.utils

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import team.uptech.strimmerz.R

/**
 * Warms Glide's caches with a game's images so they show at once when a round needs them.
 */
class ImagesPreloader(context: Context) {
    // The application context keeps the requests alive past the screen that started them.
    private val context = context.applicationContext
    // The host whose listing GameImagesAPI reads (the game_images_api setting).
    private val bucketUrl = context.getString(R.string.game_images_api)

    /**
     * Takes the object keys of the bucket listing (e.g. "products/abc/logo.png") and loads each
     * from the bucket host; folder keys (ending in "/") are skipped.
     */
    fun preloadS3Images(keys: List<String>) {
        keys.filter { it.isNotBlank() && !it.endsWith("/") }
            .forEach { key ->
                Glide.with(context)
                    .load(bucketUrl + Uri.encode(key, "/"))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .preload()
            }
    }
}
