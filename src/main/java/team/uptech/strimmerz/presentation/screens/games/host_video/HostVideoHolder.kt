/*
 * Contract for an object that plays host video from a link and supplies views to show it, driven
 * by lifecycle calls; both view flags default to false.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video

import android.content.Context
import android.view.View

interface HostVideoHolder {
    fun onStart( link: String)
    fun onStop()
    fun onDestroy()
    fun setVideoView(view: View, shouldScaleToFit: Boolean = false)
    fun onCreate(context: Context)

    fun createVideoView(context: Context, isAtop: Boolean = false) : View
}
