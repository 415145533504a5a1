/*
 * Plays videos inside RecyclerView rows by mapping each row view to a link, and each link to a
 * TemplateWithVideoFeature that loads and plays it. attachVideoToView and detachView run as rows
 * are bound and unbound. A scroll listener updates shouldPlayWhenReady whenever the visible range
 * changes, and once scrolling goes idle it reloads and starts the visible rows. onStart, onStop
 * and onDestroy follow the host lifecycle, and onDestroy releases every feature and every
 * mute-click subscription. Turning sound on for one row mutes the rows that use other features.
 */
package team.uptech.strimmerz.presentation.templates.section_list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import team.uptech.strimmerz.presentation.templates.template_with_video.TemplateWithVideoFeature
import team.uptech.strimmerz.presentation.templates.template_with_video.TemplateWithVideoView
import team.uptech.strimmerz.presentation.video_player.VideoPlayersPool
import team.uptech.strimmerz.presentation.video_player.VideosCache
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError

class TemplateVideoPlayingHelper(
    private val recyclerView: RecyclerView,
    private val playersPool: VideoPlayersPool,
    private val videosCache: VideosCache
) {

    /**
     * Keyed by link. When a row is rebound, its feature is moved to the new link, so a feature
     * stays with one row view.
     */
    private val linksToVideoPlayers = hashMapOf<String, TemplateWithVideoFeature>()
    /**
     * Holds each row view's current link. The scroll listener, playVisibleVideos and mute clicks
     * all find a row's feature through this map.
     */
    private val viewHoldersToVideos = hashMapOf<TemplateWithVideoView, String>()
    /**
     * The RecyclerView must already have a LinearLayoutManager when this helper is built, or this
     * cast throws.
     */
    private val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    private val muteClicksDisposable = CompositeDisposable()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starting at -1 makes the first onScrolled call always run the update.
            private var latestFirstVisiblePosition = -1
            private var latestLastVisiblePosition = -1

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(
                    recyclerView,
                    dx,
                    dy
                )
                val newFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val newLastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // Skips scroll ticks that leave the range unchanged. For example, while rows 3..5
                // stay visible, nothing is recomputed.
                if (latestFirstVisiblePosition != newFirstVisiblePosition || latestLastVisiblePosition != newLastVisiblePosition) {
                    viewHoldersToVideos.forEach {
                        linksToVideoPlayers[it.value]?.shouldPlayWhenReady =
                            if (it.key.isPlayingVideo) {
                                val currentPosition = it.key.currentPosition
                                // With a visible range of 2..5, a row at position 6 gets false,
                                // and a row at position 4 gets true. Rows that are not playing
                                // video always get false.
                                newFirstVisiblePosition <= currentPosition && newLastVisiblePosition >= currentPosition
                            } else false
                    }
                    latestFirstVisiblePosition = newFirstVisiblePosition
                    latestLastVisiblePosition = newLastVisiblePosition
                }
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(
                    recyclerView,
                    newState
                )
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // scroll stopped
                    playVisibleVideos()
                }
            }
        })
    }

    /**
     * First refreshes the sound icon of every video row. Then it loads and starts each video row
     * whose position lies in the visible range.
     */
    private fun playVisibleVideos() {
        viewHoldersToVideos
            .filterKeys { it.isPlayingVideo }
            .map { it to linksToVideoPlayers[it.value] }
            .forEach { it.first.key.showHasSound(it.second?.hasSound ?: false) }

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        viewHoldersToVideos
            .filterKeys {
                if (it.isPlayingVideo) {
                    val currentPosition = it.currentPosition
                    firstVisiblePosition <= currentPosition && lastVisiblePosition >= currentPosition
                } else false
            }
            .map { it.value to linksToVideoPlayers[it.value] }
            .forEach {
                val (link, videoFeature) = it
                videoFeature?.load(link)
                videoFeature?.shouldPlayWhenReady = true
            }
    }

    fun attachVideoToView(
        link: String,
        holder: TemplateWithVideoView
    ) {
        // A holder that has been seen before either reuses its feature under the new link or, if
        // that feature is gone, gets a new one.
        val prevLink = viewHoldersToVideos[holder]
        if (prevLink != null) {
            val videoFeature = linksToVideoPlayers[prevLink]

            if (videoFeature != null) {
                reuseExistingPlayer(
                    prevLink,
                    link,
                    videoFeature
                )
            } else {
                // The holder already has a mute subscription from its first bind, so none is added
                // here.
                createNewPlayer(link)
            }
        } else {
            createNewPlayer(link)
            // Subscribes only on a holder's first bind, which gives each holder a single
            // subscription.
            setupMuteClicksSubscription(holder)
        }

        // The feature must be set up with the holder before the mapping is updated and load and
        // play are called.
        linksToVideoPlayers[link]?.setup(holder)

        viewHoldersToVideos[holder] = link
        linksToVideoPlayers[link]?.load(link)
        linksToVideoPlayers[link]?.shouldPlayWhenReady = true
        holder.showHasSound(linksToVideoPlayers[link]?.hasSound ?: false)
    }

    fun detachView(holder: TemplateWithVideoView) {
        val link = viewHoldersToVideos[holder]
        if (link != null) {
            // The holder keeps its map entry, so binding it again reuses the same feature.
            linksToVideoPlayers[link]?.detach(holder)
        }
    }

    private fun setupMuteClicksSubscription(holder: TemplateWithVideoView) {
        holder.muteClicks()
            .throttleFirst(
                200,
                TimeUnit.MILLISECONDS
            )
            .subscribe(
                {
                    // Looks up the link at click time, so a rebound holder toggles the feature for
                    // its current link.
                    val link = viewHoldersToVideos[holder]
                    val videoFeature = linksToVideoPlayers[link]
                    if (videoFeature != null) {
                        videoFeature.setHasSound(!videoFeature.hasSound)
                        holder.showHasSound(videoFeature.hasSound)
                        if (videoFeature.hasSound) {
                            viewHoldersToVideos
                                .filterKeys { it != holder }
                                .filterNot { linksToVideoPlayers[it.value] == videoFeature }
                                .forEach {
                                    it.key.showHasSound(false)
                                    linksToVideoPlayers[it.value]?.setHasSound(false)
                                }
                        }
                    }
                },
                { logError(it) })
            .disposedBy(muteClicksDisposable)
    }

    private fun reuseExistingPlayer(
        oldLink: String,
        newLink: String,
        existingPlayer: TemplateWithVideoFeature
    ) {
        // Stops the old video from playing before the feature is moved to the new link.
        existingPlayer.shouldPlayWhenReady = false
        linksToVideoPlayers.remove(oldLink)
        linksToVideoPlayers[newLink] = existingPlayer
    }


    private fun createNewPlayer(link: String) {
        val videoFeature = TemplateWithVideoFeature(
            recyclerView.context,
            playersPool,
            videosCache
        )
        linksToVideoPlayers[link] = videoFeature
    }

    /**
     * Called only from onDestroy. Both maps are cleared, so any later bind starts from an empty
     * state.
     */
    private fun disposeVideos() {
        linksToVideoPlayers.forEach { it.value.cleanUp() }
        linksToVideoPlayers.clear()
        viewHoldersToVideos.clear()
    }

    fun onStart() {
        playVisibleVideos()
    }

    fun onStop() {
        stopAllVideos()
    }

    fun onDestroy() {
        disposeVideos()
        // clear disposes the subscriptions but leaves the container usable.
        muteClicksDisposable.clear()
    }

    /**
     * Unlike disposeVideos, this keeps the features in the maps, so onStart can load and play them
     * again.
     */
    private fun stopAllVideos() {
        linksToVideoPlayers.values.forEach {
            it.shouldPlayWhenReady = false
            it.cleanUp()
        }
    }
}
