/*
 * The view surface a video template exposes: the texture, placeholder, buffering and sound-control
 * views that TemplateWithVideoFeature attaches and detaches.
 */
package team.uptech.strimmerz.presentation.templates.template_with_video

import android.view.TextureView
import android.view.View
import io.reactivex.Observable

interface TemplateWithVideoView {
    fun muteClicks(): Observable<Unit>
    val isPlayingVideo: Boolean
    val buffering: View
    fun showHasSound(hasSound: Boolean)
    val currentPosition: Int
    val textureView: TextureView
    val placeholder: View
    val soundControl: View
    val isSoundTogglingEnabled: Boolean
}
