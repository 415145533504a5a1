/*
 * Builds one disk-backed cache for streamed videos. It exposes the caching DataSource factory and
 * a helper that wraps a url in a progressive media source reading through that factory. The cache
 * lives in a media folder under the app's files directory and evicts the least recently used
 * content once it exceeds 20 MB. Network reads go through a default data source that sends the
 * app's user agent.
 */
package team.uptech.strimmerz.presentation.video_player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * [VideosCache].
 *
 * The aim of this class is to create a cache folder where videos loaded
 * through it are stored.
 */
class VideosCache(context: Context) {

    val cacheDataSourceFactory: DataSource.Factory

    init {
        val downloadContentDirectory = File(context.filesDir, CACHE_DIRECTORY_NAME)
        // ExoPlayer's SimpleCache locks its folder, so a second VideosCache on the same folder in
        // one process would fail. Create a single instance and share it.
        val cache = SimpleCache(
            downloadContentDirectory,
            LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE_IN_BYTES)
        )
        val upstreamFactory = DefaultDataSourceFactory(context, ExoPlayerConst.EXO_PLAYER_USER_AGENT)
        // Reads are served from the cache when the data is there; otherwise they come from
        // upstream and are written into the cache.
        cacheDataSourceFactory = CacheDataSourceFactory(cache, upstreamFactory)
    }

    fun getMediaSourceThatUsesCache(uri: String): MediaSource =
        ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(uri)))

    companion object {
        private const val CACHE_DIRECTORY_NAME = "media"
        // 20 × 1024 × 1024 = 20,971,520 bytes.
        const val MAX_CACHE_SIZE_IN_BYTES = 20L * 1024 * 1024 // 20 MB
    }
}
