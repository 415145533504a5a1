/*
 * Frame wrapper that inflates the host surface layout in each constructor, swaps a video view into
 * its inner container, and toggles corner radius and elevation on that container and its
 * background.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import carbon.widget.FrameLayout
import team.uptech.strimmerz.R

class HostVideoView : FrameLayout {
    /**
     * Every constructor inflates the same layout, so hostSurfaceContainer and backgroundView exist
     * whichever constructor is used.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.host_surface_container, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.host_surface_container, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.host_surface_container, this)
    }


    fun setVideoView(newView: View) {
        // Clearing first means that after this call the container holds only newView, with any
        // earlier video view detached.
        findViewById<FrameLayout>(R.id.hostSurfaceContainer).removeAllViews()
        findViewById<FrameLayout>(R.id.hostSurfaceContainer).addView(newView)

    }

    fun hightlightVideo(shouldHighlight: Boolean) {
        // True applies the radius and shadow dimensions; false sets both to zero, giving square,
        // flat edges.
        if (shouldHighlight) {
            findViewById<FrameLayout>(R.id.hostSurfaceContainer).setCornerRadius(resources.getDimension(R.dimen.main_host_video_radius))
            findViewById<FrameLayout>(R.id.hostSurfaceContainer).setElevation(resources.getDimension(R.dimen.main_host_video_shadow))

            // The background gets the same radius but no elevation, so its corners match the
            // container's.
            findViewById<FrameLayout>(R.id.backgroundView).setCornerRadius(resources.getDimension(R.dimen.main_host_video_radius))
        } else {
            findViewById<FrameLayout>(R.id.hostSurfaceContainer).setCornerRadius(0f)
            findViewById<FrameLayout>(R.id.hostSurfaceContainer).setElevation(0f)

            findViewById<FrameLayout>(R.id.backgroundView).setCornerRadius(0f)
        }
    }
}
