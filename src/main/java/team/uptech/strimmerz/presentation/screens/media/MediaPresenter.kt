/*
 * Drives the media screen. On attach it renders the stored props, then subscribes to the view's
 * action and close click streams. Both streams are throttled and observed on the injected
 * scheduler, and their subscriptions are added to compositeDisposable. Join-game, deeplink and
 * custom-modal calls go to the matching constructor delegates.
 */
package team.uptech.strimmerz.presentation.screens.media

import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutorFeatureInterface
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate
import team.uptech.strimmerz.presentation.join_game.JoinGameFeatureInterface
import team.uptech.strimmerz.presentation.screens.media.model.MediaProps
import team.uptech.strimmerz.utils.disposedBy

class MediaPresenter constructor(
    mediaId: String,
    private val observeScheduler: Scheduler,
    joinGameDelegate: JoinGameFeatureInterface,
    deeplinkExecutorDelegate: DeeplinkExecutorDelegate,
    customModalDelegate: CustomModalFeatureInterface
) :
    BasePresenter<MediaViewInterface>(),
    JoinGameFeatureInterface by joinGameDelegate,
    DeeplinkExecutorFeatureInterface by deeplinkExecutorDelegate,
    CustomModalFeatureInterface by customModalDelegate {

    /**
     * The same mediaId fills both mediaLink and link.
     */
    private var props = MediaProps(playing = false, mediaLink = mediaId, link = mediaId)

    companion object {
        // In milliseconds: clicks at 0, 200 and 600 ms let only the 0 and 600 ms clicks through.
        private const val THROTTLE_THRESHOLD = 500L
    }

    override fun attachView(view: MediaViewInterface?) {
        super.attachView(view)

        this.view?.render(props)
        // This is set after the first render, so the view receives playing false, and this method
        // does not render again.
        props = props.copy(playing = true)

        // Nothing is subscribed when the view is null, and an action click opens the deeplink only
        // when link is non-null.
        view?.actionClicks()
            ?.throttleFirst(THROTTLE_THRESHOLD, TimeUnit.MILLISECONDS)
            ?.observeOn(observeScheduler)
            ?.subscribe(
                { props.link?.let { handleExecutableDeeplink(it) } },
                { handleError(it) }
            )?.disposedBy(compositeDisposable)

        view?.closeClicks()
            ?.throttleFirst(THROTTLE_THRESHOLD, TimeUnit.MILLISECONDS)
            ?.observeOn(observeScheduler)
            ?.subscribe(
                { this.view?.closeItself() },
                { handleError(it) }
            )?.disposedBy(compositeDisposable)
    }

}
