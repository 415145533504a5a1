/*
 * Shows one media item in full screen: it plays the item's video on a texture view and passes
 * close and action taps to an injected presenter. The media id in the launching intent builds a
 * Dagger component that injects the presenter and video cache. The same setup runs again for each
 * new intent. The presenter and its join-game and modal helpers are attached in onStart and
 * detached in onStop, while the player holder follows onResume, onPause and onDestroy.
 */
package team.uptech.strimmerz.presentation.screens.media

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_media.*
import org.jetbrains.anko.dip
import org.jetbrains.anko.intentFor
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.di.authorized.media.DaggerMediaComponent
import team.uptech.strimmerz.di.authorized.media.MediaModule
import team.uptech.strimmerz.presentation.base.BaseActivityWithNotifications
import team.uptech.strimmerz.presentation.custom_modal.CustomModalHelper
import team.uptech.strimmerz.presentation.join_game.JoinGameHelper
import team.uptech.strimmerz.presentation.navigation.Navigator
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainer
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.presentation.screens.media.model.MediaProps
import team.uptech.strimmerz.presentation.video_player.VideoPlayerHolder
import team.uptech.strimmerz.presentation.video_player.VideoResource
import team.uptech.strimmerz.presentation.video_player.VideoScaleType
import team.uptech.strimmerz.presentation.video_player.VideosCache
import team.uptech.strimmerz.utils.logError
import team.uptech.strimmerz.utils.LoggerImpl
import team.uptech.strimmerz.utils.NavigationUtils

class MediaActivity : BaseActivityWithNotifications(), MediaViewInterface {

    private lateinit var navigator: Navigator
    @Inject
    protected lateinit var presenter: MediaPresenter
    @Inject
    protected lateinit var videosCache: VideosCache
    private var videoHolder: VideoPlayerHolder? = null
    private lateinit var joinGameHelper: JoinGameHelper
    private lateinit var customModalHelper: CustomModalHelper

    /**
     * Read from the deep-link extra. When true, back starts the home screen in a cleared task
     * instead of the default back handling.
     */
    private var shouldOpenLobbyOnBackClicked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependency state is restored before super.onCreate, so the container already holds it
        // when setup asks for the authorized component.
        StrimmerzApplication.diContainer.deserializeState(savedInstanceState)
        super.onCreate(savedInstanceState)
        navigator = Navigator(this)

        // The drawable is mutated before tinting so the white filter changes only this bar's copy,
        // not a drawable shared with other views.
        val progressBarDrawable = progressBar.indeterminateDrawable.mutate()
        progressBarDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        progressBar.progressDrawable = progressBarDrawable

        shouldOpenLobbyOnBackClicked = intent.getBooleanExtra(IS_FROM_DEEP_LINK, false)
        // Setup may call finish(), but onCreate still goes on to create the helpers and toasts.
        setup(intent)
        joinGameHelper = JoinGameHelper(supportFragmentManager, this)
        customModalHelper = CustomModalHelper(supportFragmentManager)
        setupToasts()
    }

    override val contentView get() = R.layout.activity_media

    override fun onStart() {
        super.onStart()
        // Relies on setup having injected the presenter. onStop undoes these three attach calls in
        // reverse order.
        presenter.attachView(this)
        presenter.attachJoinGameView(joinGameHelper)
        presenter.attachCustomModalView(customModalHelper)
    }

    override fun onResume() {
        super.onResume()
        videoHolder?.onStart()
    }

    override fun onPause() {
        // Playback stops before the base pause, matching the restart in onResume.
        videoHolder?.onStop()
        super.onPause()
    }

    override fun onStop() {
        presenter.detachCustomModalView(customModalHelper)
        presenter.detachJoinGameView(joinGameHelper)
        presenter.detachView()
        super.onStop()
    }

    override fun onDestroy() {

        videoHolder?.onDestroy()
        videoHolder = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Dependency state is written after the base class saves its own, to be read back by
        // deserializeState in onCreate.
        StrimmerzApplication.diContainer.serializeState(outState)
    }

    /**
     * Always hides the scroll view and shows the texture view. For example, props with playing
     * false and a mediaLink release and replace the player, while playing true only updates the
     * action button.
     */
    override fun render(props: MediaProps) {
        scrollView.visibility = View.GONE
        textureView.visibility = View.VISIBLE
        // A new player is built only when the props report playback not running; the previous
        // holder is released before being replaced.
        if (!props.playing) {
            props.mediaLink?.let {
                videoHolder?.onDestroy()
                videoHolder = VideoPlayerHolder(
                    this,
                    textureView,
                    VideoResource.UrlResource(it),
                    videosCache,
                    {
                        // A player error is logged and closes the screen.
                        logError(it)
                        finish()
                    },
                    { isBuffering ->
                        if (!isDestroyed && !isFinishing) {
                            runOnUiThread {
                                progressBar.visibility = if (isBuffering) View.VISIBLE else View.GONE
                            }
                        }
                    })
                // Scale type is set before onStart so the first frames already use centre-inside.
                videoHolder?.scaleType = VideoScaleType.CenterInside
                videoHolder?.onStart()
            }
        }

        // The action button shows only when the props carry a link.
        actionContainer.visibility = if (props.link != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun actionClicks(): Observable<Unit> {
        return actionContainer.clicks()
    }

    override fun closeClicks(): Observable<Unit> {
        return backContainer.clicks()
    }

    override fun closeItself() {
        // A close requested by the presenter takes the same path as the system back button,
        // including the deep-link redirect.
        onBackPressed()
    }

    override fun onBackPressed() {
        if (shouldOpenLobbyOnBackClicked) {
            startActivity(
                intentFor<HomeActivity>()
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Detaches only what may already be attached, because setup injects a fresh presenter that
        // replaces the current one.
        if (this::presenter.isInitialized) {
            presenter.detachView()
            if (this::joinGameHelper.isInitialized) {
                presenter.detachJoinGameView(joinGameHelper)
            }
            if (this::customModalHelper.isInitialized) {
                presenter.detachCustomModalView(customModalHelper)
            }
        }
        setup(intent)
        // Stores the new intent so later intent reads see it.
        setIntent(intent)
        presenter.attachView(this)
        presenter.attachJoinGameView(joinGameHelper)
        presenter.attachCustomModalView(customModalHelper)
    }

    private fun setup(intent: Intent?) {
        intent?.let {
            if (intent.hasExtra(MEDIA_ID_KEY)) {
                // Any current player is released before injection, because a new media id means a
                // new video.
                videoHolder?.onDestroy()
                videoHolder = null
                val mediaId = intent.getStringExtra(MEDIA_ID_KEY)
                AnalyticsWrapper.mediaPlayed(mediaId)
                // If there is no authorized component, the error is logged, the user is sent to
                // the splash screen and this screen finishes.
                StrimmerzApplication.diContainer.authorizedComponent?.let { component ->
                    DaggerMediaComponent.builder().authorizedComponent(component)
                        .mediaModule(MediaModule(mediaId, navigator, this))
                        .build()
                        .inject(this)
                } ?: run {
                    LoggerImpl.logError(
                        "NO_DAGGER_COMPONENT",
                        IllegalStateException("No AuthorizedComponent in MediaActivity"))
                    NavigationUtils.goToSplash(this)
                    finish()
                }
            } else {
                // An intent without a media id closes the screen, while a null intent leaves
                // everything unchanged.
                logError(IllegalArgumentException("No media id provided for MediaActivity"))
                finish()
            }
        }
    }

    private fun setupToasts() {
        val toastContainer = ToastContainer(this)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The toast container spans the full width at the bottom, with 8dp margins on the sides
        // and bottom.
        val margin = dip(8)
        layoutParams.setMargins(margin, 0, margin, margin)
        layoutParams.gravity = Gravity.BOTTOM
        toastContainer.layoutParams = layoutParams
        container.addView(toastContainer)
    }

    override fun isNavigationHidden(): Boolean {
        return true
    }

    companion object {
        /**
         * Extra keys read by onCreate and setup.
         */
        const val MEDIA_ID_KEY = "mediaId"
        const val IS_FROM_DEEP_LINK = "isFromDeepLink"
    }
}
