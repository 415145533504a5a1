package team.uptech.strimmerz.presentation.templates.template_with_video

import android.view.TextureView
import android.view.View
import io.reactivex.Observable

/**
 * Supplies the child views the video feature drives; detach compares them against what setup
 * stored.
 */
interface TemplateWithVideoView {
    fun muteClicks(): Observable<Unit>
    fun isPlayingVideo(): Boolean
    fun getBuffering(): View
    fun showHasSound(hasSound: Boolean)
    fun getCurrentPosition(): Int
    fun getTextureView(): TextureView
    fun getPlaceholder(): View
    fun getSoundControl(): View
    fun isSoundTogglingEnabled(): Boolean
}
