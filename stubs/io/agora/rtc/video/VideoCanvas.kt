// Stand-in for Agora's VideoCanvas (its engine needs native code a JVM can't load): which view shows which user's video, and how.
package io.agora.rtc.video

import android.view.View

class VideoCanvas(@JvmField val view: View, @JvmField val renderMode: Int, @JvmField val uid: Int) {
    companion object {
        const val RENDER_MODE_HIDDEN = 1
        const val RENDER_MODE_FIT = 2
    }
}
