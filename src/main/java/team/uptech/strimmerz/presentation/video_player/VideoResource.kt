package team.uptech.strimmerz.presentation.video_player

import androidx.annotation.RawRes

/**
 * [VideoResource].
 *
 * This class represents the video resource that the player needs to
 * handle, this could be an url or a raw resource.
 */
sealed class VideoResource {
    /**
     * Streamed through VideosCache.
     */
    class UrlResource(val url: String) : VideoResource()
    /**
     * Read through RawResourceDataSource.
     */
    class RawResource(@RawRes val rawResourceId: Int) : VideoResource()
}
