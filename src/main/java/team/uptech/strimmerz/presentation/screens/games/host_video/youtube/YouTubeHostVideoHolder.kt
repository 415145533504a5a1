/*
 * Keeps one YouTubeHostView alive across lifecycle calls and moves it between YouTubeHostContainer
 * views. onStart and setVideoView each replace the single state subscription. That subscription
 * loads the link at the saved second once the view initializes, then plays once the video loads.
 * The view reports its position into currentSecond, and onStop stamps a time so the next onStart
 * can move the position forward.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video.youtube

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import io.reactivex.disposables.Disposable
import java.util.Date
import team.uptech.strimmerz.presentation.screens.games.host_video.HostVideoHolder
import team.uptech.strimmerz.utils.logError

class YouTubeHostVideoHolder(context: Context) : HostVideoHolder {
    private var viewStateDisposable: Disposable? = null
    /**
     * Last playback position in seconds, updated by the view listener and used as the resume
     * point.
     */
    private var currentSecond: Float = 0f
    /**
     * Wall-clock millis of the last onStop, reset to 0 by onStart.
     */
    private var currentTimeWhenStopHappened: Long = 0L
    private val webView = YouTubeHostView(context)
    private var currentContainer: YouTubeHostContainer? = null
    /**
     * Set to null by onStop, which stops setVideoView's subscription from loading or playing.
     */
    private var link: String? = null

    init {
        webView.initialize()
        webView.currentSecondListener = { currentSecond = it }
    }

    override fun onCreate(context: Context) {
    }

    override fun onStart(link: String) {
        // Skip ahead by the time spent stopped; 0 means there was no stop yet
        if (currentTimeWhenStopHappened != 0L) {
            // Example: resuming at second 30 after 12500 ms stopped gives 30 + 12.5 = 42.5.
            currentSecond += (Date().time - currentTimeWhenStopHappened) / 1000f
        }
        currentTimeWhenStopHappened = 0L
        this.link = link
        // Only one subscription stays active, so the earlier one is disposed before the new one is
        // made.
        viewStateDisposable?.dispose()
        viewStateDisposable = webView.statesObservable()
            .filter { it != YouTubeHostView.State.UNINITIALIZED }
            .subscribe({ state ->
                when (state) {
                    YouTubeHostView.State.INITIALIZED -> webView.loadVideo(link, currentSecond)
                    YouTubeHostView.State.VIDEO_LOADED -> {
                        webView.seekTo(
                            currentSecond
                        )
                        webView.play()
                    }
                    else -> {}
                }
            }, { e ->
                logError(this, e)
            })
    }

    override fun onStop() {
        currentTimeWhenStopHappened = Date().time
        webView.stop()
        link = null
    }

    override fun onDestroy() {
        webView.destroy()
    }

    override fun setVideoView(view: View, shouldScaleToFit: Boolean) {
        if (view is YouTubeHostContainer) {
            webView.pause()
            // The view leaves its previous container first, because an Android view can have only
            // one parent.
            currentContainer?.removeView(webView)

            currentContainer = view
            webView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            currentContainer?.addView(webView)
            if (currentContainer != null) {
                viewStateDisposable?.dispose()
                viewStateDisposable = webView.statesObservable()
                    .filter { it != YouTubeHostView.State.UNINITIALIZED }
                    .subscribe({ state ->
                        when (state) {
                            YouTubeHostView.State.INITIALIZED -> link?.let {
                                webView.loadVideo(
                                    it,
                                    currentSecond
                                )
                            }
                            // Plays only while a link is set, so swapping containers after onStop
                            // leaves the video idle.
                            YouTubeHostView.State.VIDEO_LOADED -> if (link != null) webView.play()
                            else -> {}
                        }
                    }, { e ->
                        logError(this, e)
                    })
            }
        } else {
            // Any other view type is logged rather than thrown, and the current container stays as
            // it was.
            logError(this, IllegalArgumentException("YouTubeHostVideoHolder should receive only YouTubeHostViews as params for setVideoView()"))
        }
    }

    override fun createVideoView(context: Context, isAtop: Boolean): View {
        // Each call returns a new empty container, which must then go to setVideoView to get the
        // player.
        return YouTubeHostContainer(context)
    }

}
