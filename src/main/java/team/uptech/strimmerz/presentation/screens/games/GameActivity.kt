/*
 * Hosts a live game screen: a host video stream, an optional round view chosen by game type,
 * interaction areas below the video, a winners panel, an emoji keyboard and confetti. Dependencies
 * are injected from an in-game component before super.onCreate, and the presenter drives the
 * screen through the view and navigator interfaces between onStart and onStop. Video comes from an
 * Agora or YouTube holder, which renders into either the portrait or the landscape video view,
 * depending on which container is showing. Rotation stays locked to portrait unless the game is a
 * talk show. Layout and keyboard changes are republished as Rx streams.
 */
package team.uptech.strimmerz.presentation.screens.games

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.hardware.SensorManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.bumptech.glide.Glide

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_game.*

import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.game.flow.CustomGameScreenSetup
import team.uptech.strimmerz.domain.game.flow.Image
import team.uptech.strimmerz.domain.game.flow.model.GameType
import team.uptech.strimmerz.domain.game.flow.model.Media
import team.uptech.strimmerz.domain.game.flow.model.Round
import team.uptech.strimmerz.domain.model.MyScore
import team.uptech.strimmerz.domain.model.Winner
import team.uptech.strimmerz.presentation.base.BaseActivityWithNotifications
import team.uptech.strimmerz.presentation.custom_modal.CustomModalHelper
import team.uptech.strimmerz.presentation.keyboard_height.KeyboardHeightObserver
import team.uptech.strimmerz.presentation.screens.games.host_video.HostVideoHolder
import team.uptech.strimmerz.presentation.screens.games.host_video.HostVideoView
import team.uptech.strimmerz.presentation.screens.games.host_video.agora.AgoraHostVideoHolder
import team.uptech.strimmerz.presentation.screens.games.host_video.controls.Orientation
import team.uptech.strimmerz.presentation.screens.games.host_video.youtube.YouTubeHostVideoHolder
import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreasController
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType
import team.uptech.strimmerz.presentation.screens.games.round.RoundView
import team.uptech.strimmerz.presentation.screens.games.round.hunt.HuntView
import team.uptech.strimmerz.presentation.screens.games.round.io.IOViewContainer
import team.uptech.strimmerz.presentation.screens.games.round.on_the_money.OnTheMoneyView
import team.uptech.strimmerz.presentation.screens.games.round.picture_this.PictureThisView
import team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar.RaiseTheBarView
import team.uptech.strimmerz.presentation.screens.games.round.word_up.WordUpView
import team.uptech.strimmerz.presentation.screens.games.winners.WinnersView
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.presentation.widget.ConfettiController
import team.uptech.strimmerz.presentation.widget.ConfettiWindow
import team.uptech.strimmerz.utils.LoggerImpl
import team.uptech.strimmerz.utils.NavigationUtils
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError

/**
 * Serves as the game view, the navigator and the confetti window at once, so the presenter and the
 * confetti controller both hold this activity while it is started.
 */
class GameActivity : BaseActivityWithNotifications(),
    GameViewInterface,
    GameNavigator,
    ConfettiWindow,
    UIChangesProviderInterface {
    /**
     * Created at the end of onCreate and handed to the presenter in onStart as the custom modal
     * view.
     */
    private lateinit var customModalHelper: CustomModalHelper

    @Inject
    protected lateinit var presenter: GamePresenter

    /**
     * Decides in setupVideo which video holder is built; being injected, it is only set when the
     * in-game component exists.
     */
    @Inject
    protected lateinit var mediaType: Media

    @Inject
    protected lateinit var confettiController: ConfettiController

    /**
     * Built in onCreate after the video setup; attached and detached alongside the presenter in
     * onStart and onStop.
     */
    private lateinit var interactionAreasController: InteractionAreasController

    /**
     * Assigned only in setupVideo; onDestroy checks isInitialized because onCreate can return
     * before it is set.
     */
    private lateinit var hostVideoHolder: HostVideoHolder

    /**
     * Null until setGameType runs, and stays null for a talk show, which has no round view.
     */
    private var roundView: RoundView? = null

    private var orientationChangesDisposable: Disposable? = null

    /**
     * Two views from the same holder, one placed in hostContainer and one in landscapeView;
     * showMainHostVideo decides which is visible and bound to the holder.
     */
    private var portraitHostVideoView: View? = null
    private var landscapeHostVideoView: View? = null
    /**
     * True only for a talk show; every rotation path below checks it, so other games stay in
     * portrait.
     */
    private var orientationChangingEnabled = false
    /**
     * One-shot guards that make setGameType and setupCustomAppearance ignore repeated calls;
     * hasSetCustomScreenSetup also turns on scale-to-fit for the main video.
     */
    private var hasSetGameType = false
    private var hasSetCustomScreenSetup = false
    /**
     * Read and set from the Agora callback so both video views are created only once.
     */
    internal var hasSetupVideoViews = false

    /**
     * Fed by both the emoji keyboard and the system keyboard callback; distinctUntilChanged drops
     * a height equal to the last one, so the two sources do not repeat a value. Like any
     * PublishSubject, a subscriber sees only heights emitted after it subscribes.
     */
    private val keyboardHeightChanges: PublishSubject<Int> = PublishSubject.create()
    override fun keyboardHeightChanges(): Observable<Int> = keyboardHeightChanges.distinctUntilChanged()

    /**
     * Carries the gap in pixels between the bottom of the video container and the bottom of the
     * root layout, never below zero.
     */
    private val spaceBetweenVideoAndInteractionBarChanges: PublishSubject<Int> = PublishSubject.create()
    override fun spaceBetweenVideoAndInteractionBarChanges(): Observable<Int> = spaceBetweenVideoAndInteractionBarChanges

    /**
     * Raw sensor angles, forwarded only while rotation is enabled and throttled in onCreate.
     */
    private val orientationChanges: PublishSubject<Int> = PublishSubject.create()
    internal lateinit var orientationEventListener: OrientationEventListener

    /**
     * Enabling hands rotation to the sensor; disabling locks portrait. Only setGameType calls
     * this.
     */
    private fun setOrientationChangingEnabled(value: Boolean) {
        orientationChangingEnabled = value
        requestedOrientation = if (orientationChangingEnabled)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Registered on three views in onCreate, but only hostContainer and gameActivityLayout emit; a
     * change on any other view, or one that leaves the bottom edge where it was, sends nothing.
     * Example: a layout bottom of 1920 and a video bottom of 1200 give 720; a video bottom past
     * the layout bottom gives 0.
     */
    private val videoLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            if (view == findViewById<HostVideoView>(R.id.hostContainer) && bottom != oldBottom) {
                spaceBetweenVideoAndInteractionBarChanges.onNext(
                    Math.max(
                        gameActivityLayout.bottom - bottom,
                        0
                    )
                )
            } else if (view == gameActivityLayout && bottom != oldBottom) {
                // When the root layout resizes, the gap is measured from its new bottom against
                // the current video bottom.
                spaceBetweenVideoAndInteractionBarChanges.onNext(
                    Math.max(
                        bottom - hostContainer.bottom,
                        0
                    )
                )
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restores the DI container state before anything reads gameFlowComponent, so a recreated
        // activity finds its game flow again; the matching save is in onSaveInstanceState.
        StrimmerzApplication.diContainer.deserializeState(savedInstanceState)

        // Injection runs before super.onCreate, so presenter, mediaType and confettiController are
        // set before anything in the base class can touch them.
        if (StrimmerzApplication.diContainer.gameFlowComponent != null) {
            StrimmerzApplication.diContainer.createInGameComponent(this)
            StrimmerzApplication.diContainer.inGameComponent?.let {
                it.inject(this)
            }
        }

        super.onCreate(savedInstanceState)

        // Always starts locked to portrait; setGameType may later hand rotation to the sensor.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Without a game flow nothing was injected, so the screen logs, goes home and finishes
        // before any view or controller is set up; the isInitialized checks in onDestroy cover
        // this path.
        if (StrimmerzApplication.diContainer.gameFlowComponent == null) {
            LoggerImpl.logError("NO_DAGGER_COMPONENT", IllegalStateException("No GameFlowComponent in GameActivity"))
            NavigationUtils.goToHome(this)
            finish()
            return
        }

        videoControlsView.attach()

        // Video must exist before setGameType, which hands hostVideoHolder to the round view;
        // setGameType comes through the presenter, which is attached only in onStart.
        setupVideo(mediaType)

        interactionAreasController = InteractionAreasController(
            this,
            topModulesContainer,
            bottomArea,
            interactionBarSeparator,
            interactionBarRV,
            shoutoutsView,
            toastContainer,
            gameOverlay,
            this,
            AndroidSchedulers.mainThread(),
            gameActivityLayout
        )

        // Parks the emoji keyboard just below the bottom of the screen until it is shown.
        emojiKeyboard.y = UIUtils.screenHeight(this).toFloat()

        emojiKeyboard.setHeightChangedListener {
            keyboardHeightChanges.onNext(it)
        }

        hostContainer.addOnLayoutChangeListener(videoLayoutChangeListener)
        interactionBarSeparator.addOnLayoutChangeListener(videoLayoutChangeListener)
        gameActivityLayout.addOnLayoutChangeListener(videoLayoutChangeListener)

        // Angles are pushed only while rotation is enabled, so the throttled stream below stays
        // idle for other games.
        orientationEventListener = object : OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientationChangingEnabled) {
                    orientationChanges.onNext(orientation)
                }
            }
        }

        // If the sensor cannot report orientation, the activity finishes.
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable()
        } else {
            finish()
        }

        // Once the device is physically held in the current screen orientation, hand rotation back to the sensor
        orientationChangesDisposable = orientationChanges
            .throttleLast(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ orientation ->
                if (orientationChangingEnabled) {
                    // throttleLast passes on the latest angle in each 500 ms window. The lock is
                    // released to SENSOR only when the angle matches the current configuration: in
                    // portrait, 300 or 10 pass (at or above 285, or at or below 75) while 90 does
                    // not; in landscape, any angle from 76 to 284, such as 90 or 270, passes.
                    when (resources.configuration.orientation) {
                        ORIENTATION_PORTRAIT -> {
                            if (orientation >= PORTRAIT_ANGLE_MIN || orientation <= PORTRAIT_ANGLE_MAX) {
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                            }
                        }
                        ORIENTATION_LANDSCAPE -> {
                            if (orientation in LANDSCAPE_ANGLES_RANGE) {
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                            }
                        }
                    }
                }
            }, { error ->
                logError(this, error)
            })

        // Leaving landscape through the show button locks portrait and switches the interaction
        // area back to the SHOW module; the sensor stream unlocks rotation again once the phone is
        // upright.
        landscapeView.backToShowListener = {
            if (orientationChangingEnabled) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                interactionAreasController.moduleSelected(ModuleType.SHOW)
            }
        }

        landscapeView.backToPortraitListener = {
            if (orientationChangingEnabled) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        // Taps on the rotate control, throttled to the last one per 200 ms window, lock landscape;
        // the sensor stream later hands rotation back to the sensor once the phone is turned.
        videoControlsView.orientationChangeClicks().throttleLast(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (orientationChangingEnabled) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }, { error ->
            logError(this, error)
        })

        videoControlsView.orientation = Orientation.PORTRAIT

        // Any touch that ends on the root layout hides the video controls and returns to the SHOW
        // module; returning true consumes every touch event that reaches it.
        gameActivityLayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    videoControlsView.hide()
                    interactionAreasController.moduleSelected(ModuleType.SHOW)
                }
                return true
            }
        })

        customModalHelper = CustomModalHelper(supportFragmentManager)
    }

    /**
     * Agora builds views lazily: the first callback creates both video views on the UI thread, and
     * later calls only rebind. hasSetupVideoViews is set on the callback's own thread, before the
     * posted view creation runs. YouTube builds its views at once. In both cases the holder's
     * onCreate runs last.
     */
    private fun setupVideo(videoType: Media) {
        if (videoType is Media.Agora) {
            hostVideoHolder = AgoraHostVideoHolder(this) {
                if (!hasSetupVideoViews) {
                    runOnUiThread {
                        createNewVideoViews()
                        showVideo()
                    }
                } else {
                    showVideo()
                }
                hasSetupVideoViews = true
            }
        } else if (videoType is Media.YouTube) {
            hostVideoHolder = YouTubeHostVideoHolder(this)
            createNewVideoViews()
            showVideo()
        }

        hostVideoHolder.onCreate(this)
    }

    /**
     * Each call asks the holder for two fresh views and places them; only the portrait view is
     * made visible here.
     */
    internal fun createNewVideoViews() {
        portraitHostVideoView = hostVideoHolder.createVideoView(this)
        portraitHostVideoView?.let {
            hostContainer.setVideoView(it)
            it.visibility = View.VISIBLE
        }
        landscapeHostVideoView = hostVideoHolder.createVideoView(this)
        landscapeHostVideoView?.let {
            landscapeView.setVideoView(it)
        }
    }

    /**
     * While the round container is visible, the round view shows the video itself; otherwise it
     * goes to the portrait or landscape main view.
     */
    internal fun showVideo() {
        if (roundViewContainer.visibility == View.VISIBLE) {
            roundView?.showVideo()
        } else {
            showMainHostVideo()
        }
    }

    override val activity: GameActivity
        get() {
            return this
        }

    override val contentView: Int
        get() {
            return R.layout.activity_game
        }

    /**
     * Attaches here mirror the detaches in onStop. The round view is registered for keyboard
     * heights only if it implements KeyboardHeightObserver.
     */
    override fun onStart() {
        super.onStart()
        confettiController.attachConfettiWindow(this)
        presenter.attachView(this)
        presenter.attachNavigator(this)
        presenter.attachCustomModalView(customModalHelper)
        interactionAreasController.attach()

        if (roundView is KeyboardHeightObserver) {
            keyboardHeightProvider.addKeyboardHeightObserver(roundView as KeyboardHeightObserver)
        }

        metaBarContainer.attach()
    }

    override fun onStop() {
        confettiController.detachConfettiWindow()
        // The holder is stopped here; within this class, it is started again only by playVideo.
        hostVideoHolder.onStop()
        presenter.detachView()
        presenter.detachNavigator()
        presenter.detachCustomModalView(customModalHelper)
        interactionAreasController.detach()
        metaBarContainer.detach()
        super.onStop()
    }

    override fun isNavigationHidden(): Boolean = true

    /**
     * Hides the soft keyboard for the focused view, if any, and tells the interaction controller
     * that the keyboard is hidden even when nothing had focus.
     */
    override fun onPause() {
        currentFocus?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }

        interactionAreasController.onKeyboardHidden()

        super.onPause()
    }

    /**
     * Releases the video holder, the sensor listener, the Rx subscription, the layout listeners
     * and the video controls, then destroys the in-game component that onCreate created.
     */
    override fun onDestroy() {
        if (::hostVideoHolder.isInitialized) {
            hostVideoHolder.onDestroy()
        }

        if (::orientationEventListener.isInitialized) {
            orientationEventListener.disable()
        }

        orientationChangesDisposable?.dispose()

        hostContainer.removeOnLayoutChangeListener(videoLayoutChangeListener)
        interactionBarSeparator.removeOnLayoutChangeListener(videoLayoutChangeListener)
        gameActivityLayout.removeOnLayoutChangeListener(videoLayoutChangeListener)

        videoControlsView.detach()

        StrimmerzApplication.diContainer.destroyInGameComponent()
        super.onDestroy()
    }

    /**
     * Runs once: it maps the game type to a round view, or none for a talk show, and fixes whether
     * rotation is allowed. ON_THE_MONEY and FAST_FACTS share one view, and PICTURE_THIS can ask
     * for the main host video.
     */
    override fun setGameType(gameType: GameType) {
        if (hasSetGameType) {
            return
        }
        hasSetGameType = true
        setOrientationChangingEnabled(gameType == GameType.TALK_SHOW)
        roundViewContainer.removeAllViews()
        roundView = when (gameType) {
            GameType.ON_THE_MONEY, GameType.FAST_FACTS -> OnTheMoneyView(this)
            GameType.RAISE_THE_BAR -> RaiseTheBarView(this)
            GameType.WORD_UP -> WordUpView(this)
            GameType.THE_HUNT -> HuntView(this)
            GameType.IN_OR_OUT -> IOViewContainer(this)
            GameType.PICTURE_THIS -> {
                PictureThisView(this).apply {
                    showVideoListener = {
                        showMainHostVideo()
                    }
                }
            }
            GameType.TALK_SHOW -> null
        }

        roundView?.let {
            it.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            // Lifts the round content by the interaction bar height, then gives the view this
            // window for confetti and the video holder for playback.
            val interactionViewHeight = it.resources.getDimension(R.dimen.interaction_bar_height)

            it.moveContentUp(interactionViewHeight.toInt())
            it.confettiWindow = this
            it.setMediaPlayer(hostVideoHolder)

            roundViewContainer.addView(it)
        }
    }

    /**
     * Runs once. Makes the video full width, pins its top under the header background and clears
     * its bottom, so its height follows its width through the aspect ratio. Video controls appear
     * only if setGameType has already enabled rotation.
     */
    override fun setupCustomAppearance(setup: CustomGameScreenSetup) {
        if (hasSetCustomScreenSetup) {
            return
        }
        hasSetCustomScreenSetup = true

        hostContainer.layoutParams = (hostContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        }
        hostContainer.hightlightVideo(true)
        videoControlsView.visibility = if (orientationChangingEnabled) View.VISIBLE else View.GONE

        ConstraintSet().let {
            it.clone(gameActivityLayout)
            it.connect(R.id.hostContainer, ConstraintSet.TOP, R.id.headerBgBottom, ConstraintSet.BOTTOM)
            it.clear(R.id.hostContainer, ConstraintSet.BOTTOM)
            it.setDimensionRatio(R.id.hostContainer, setup.videoAspectRatio.toString())
            it.applyTo(gameActivityLayout)
        }

        // A link image loads through Glide and a drawable loads by resource id; with no image, the
        // background view is hidden.
        setup.backgroundImage?.let { image ->
            bgView.visibility = View.VISIBLE
            when (image) {
                is Image.Link -> Glide.with(bgView).load(image.link).into(bgView)
                is Image.Drawable -> bgView.setImageResource(image.id)
            }
        } ?: run {
            bgView.visibility = View.GONE
        }
    }

    /**
     * Starts the holder with the link, then places the video in the round view or the main view.
     */
    override fun playVideo(link: String) {
        hostVideoHolder.onStart(link)
        showVideo()
    }

    override fun playConfettiAnimation() {
        confettiController.playConfettiAnimation(emitterWidth = UIUtils.screenWidth(this))
    }

    /**
     * Acts only while the round is hidden: the header fades out first, and the round and its video
     * appear in the fade's end action.
     */
    override fun showRoundIfNotShown(round: Round) {
        if (roundViewContainer.visibility != View.VISIBLE) {
            fadeOutHeaderContent {
                roundViewContainer.apply {
                    visibility = View.VISIBLE
                    roundView?.show(round)
                    roundView?.showVideo()
                }
            }
        }
    }

    private fun fadeOutHeaderContent(endAction: () -> Unit) {
        UIUtils.animateFadeOut(arrayOf<View>(metaBarContainer), endAction = endAction)
    }

    private fun fadeInHeaderContent() {
        UIUtils.animateFadeIn(arrayOf<View>(metaBarContainer))
    }

    /**
     * The round video is hidden first, then the main host video returns and the header fades back
     * in.
     */
    override fun hideRound() {
        roundView?.hideVideo()
        roundViewContainer.visibility = View.GONE
        roundView?.hide()
        showMainHostVideo()
        fadeInHeaderContent()
    }

    private fun showMainHostVideo() {
        // landscapeView visibility decides which container gets the video. The video is scaled to
        // fit once a custom setup has been applied.
        if (landscapeView.visibility == View.VISIBLE) {
            landscapeHostVideoView?.visibility = View.VISIBLE
            portraitHostVideoView?.visibility = View.GONE
            landscapeHostVideoView?.let {
                hostVideoHolder.setVideoView(it, shouldScaleToFit = hasSetCustomScreenSetup)
            }
        } else {
            landscapeHostVideoView?.visibility = View.GONE
            portraitHostVideoView?.visibility = View.VISIBLE
            portraitHostVideoView?.let {
                hostVideoHolder.setVideoView(it, shouldScaleToFit = hasSetCustomScreenSetup)
            }
        }
    }

    private fun hideMainHostVideo() {
        landscapeHostVideoView?.visibility = View.GONE
        portraitHostVideoView?.visibility = View.GONE
    }

    /**
     * Hides the main video and maps each winner, turning a null avatar into an empty string and a
     * null score into "0". It adds the current user, then slides the panel from one screen height
     * below up to 0, making it visible as the animation starts.
     */
    override fun showWinners(
        winners: List<Winner>,
        me: MyScore,
        currentUserName: String,
        currentUserAvatar: String?,
        currentUserFrame: String?
    ) {
        hideMainHostVideo()

        winnersView.displayWinners(
            winners.map {
                WinnersView.Winner(
                    it.avatar ?: "",
                    it.avatarFrame,
                    it.username,
                    it.score ?: "0",
                    it.winnings
                )
            },
            WinnersView.Winner(currentUserAvatar, currentUserFrame, currentUserName, me.score, me.winnings),
            me.header,
            me.subtitle
        )

        UIUtils.animateViewYTranslation(winnersView, UIUtils.screenHeight(this).toFloat(), 0f, startAction = {
            winnersView.visibility = View.VISIBLE
        })
    }

    /**
     * Acts only when the panel is visible: it restores the main video, slides the panel down one
     * screen height and sets it GONE at the end.
     */
    override fun hideWinners() {
        if (winnersView.visibility == View.VISIBLE) {
            showMainHostVideo()

            UIUtils.animateViewYTranslation(winnersView, 0f, UIUtils.screenHeight(this).toFloat(), endAction = {
                winnersView.visibility = View.GONE
            })
        }
    }

    /**
     * Releases the video holder, then starts home in a new task that clears the current one, which
     * ends this activity along with its task.
     */
    override fun goToWelcome() {
        hostVideoHolder.onDestroy()

        val intent = Intent(this, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        startActivity(intent)
    }

    override val emitter: View
        get() = confettiEmitter

    override fun playConfettiAnimation(emittingDuration: Long, animationDuration: Long) {
        confettiController.playConfettiAnimation(emittingDuration, animationDuration, UIUtils.screenWidth(this))
    }

    override fun stopConfettiAnimation() {
        confettiController.stop()
    }

    companion object {
        /**
         * Sensor angles in degrees: landscape is 76 to 284 inclusive, and portrait is the
         * wrap-around rest, at or above 285 or at or below 75.
         */
        val LANDSCAPE_ANGLES_RANGE = 76..284

        var PORTRAIT_ANGLE_MIN = 285
            private set
        var PORTRAIT_ANGLE_MAX = 75
            private set

        /**
         * Tags of fragments that a back press removes before anything else.
         */
        var WEB_VIEW_FRAGMENT_TAG = "inGameWebViewFragment"
            private set
        var GENERIC_PAGE_FRAGMENT_TAG = "inGameGenericPageFragment"
            private set
    }

    /**
     * System UI is shown while the emoji keyboard is open and hidden again when it closes.
     */
    override fun handleEmojiKeyboardVisibility(shouldShow: Boolean) {
        if (shouldShow) {
            showSystemUI()
            emojiKeyboard.show()
        } else {
            hideSystemUI()
            emojiKeyboard.hide()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StrimmerzApplication.diContainer.serializeState(outState)
    }

    /**
     * With rotation enabled, landscape shows landscapeView, detaches the video controls, widens
     * the shoutouts and toast views to the screen height value and hides the interaction content;
     * portrait reverses this, setting those widths back to 0. showVideo runs last because
     * showMainHostVideo reads landscapeView's visibility. With rotation disabled, only the
     * controls are reattached.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (orientationChangingEnabled) {
            if (newConfig.orientation == ORIENTATION_LANDSCAPE) {
                landscapeView.visibility = View.VISIBLE
                landscapeView.attach()

                videoControlsView.detach()

                val fullscreenViews = listOf(shoutoutsView, toastContainer)
                fullscreenViews.forEach {
                    it.layoutParams = it.layoutParams.apply {
                        width = UIUtils.screenHeight(this@GameActivity)
                    }

                    it.requestLayout()
                }

                interactionAreasController.hideContent()
            } else {
                landscapeView.visibility = View.GONE
                landscapeView.detach()

                videoControlsView.attach()

                val fullscreenViews = listOf(shoutoutsView, toastContainer)
                fullscreenViews.forEach {
                    it.layoutParams = it.layoutParams.apply {
                        width = 0
                    }

                    it.requestLayout()
                }

                // Posted so the interaction content is shown on a later pass of the main loop
                // rather than inside this callback.
                landscapeView.post {
                    interactionAreasController.showContent()
                }
            }
            showVideo()
        } else {
            videoControlsView.attach()
        }
    }

    /**
     * Back closes tagged fragments first, then the emoji keyboard, and only then leaves the
     * screen.
     */
    override fun onBackPressed() {
        if (tryToRemoveAttachedFragments()) return
        if (emojiKeyboard.visibility == View.VISIBLE) {
            handleEmojiKeyboardVisibility(shouldShow = false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Both tags are tried before the results are combined, so one back press removes both
     * fragments if both are present.
     */
    private fun tryToRemoveAttachedFragments(): Boolean {
        val isWebViewFragmentRemoved = removeFragmentByTag(WEB_VIEW_FRAGMENT_TAG)
        val isGenericPageFragmentRemoved = removeFragmentByTag(GENERIC_PAGE_FRAGMENT_TAG)
        return isWebViewFragmentRemoved || isGenericPageFragmentRemoved
    }

    /**
     * commit only schedules the removal, so the fragment can still be found until the transaction
     * runs; true means only that a fragment with this tag existed.
     */
    fun removeFragmentByTag(tag: String): Boolean {
        supportFragmentManager.findFragmentByTag(tag)?.let {
            supportFragmentManager
                .beginTransaction()
                .remove(it)
                .commit()
            return true
        }

        return false
    }

    /**
     * System keyboard heights share the stream with the emoji keyboard's heights.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        super.onKeyboardHeightChanged(height, orientation)

        keyboardHeightChanges.onNext(height)
    }
}
