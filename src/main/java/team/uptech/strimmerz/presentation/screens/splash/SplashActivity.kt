/*
 * Runs the splash screen. It plays a video from a URL through a VideoPlayerHolder, shows terms,
 * privacy and rules links, and draws a button list whose size is set by the presenter. Taps on
 * links and buttons go into PublishSubjects that the injected SplashPresenter reads as
 * Observables. The presenter calls back through the SplashViewInterface and SplashNavigator
 * methods to open dialogs and screens. onCreate must inject the presenter before anything else
 * runs. onStart attaches the presenter's navigator, view and modal view, and onStop detaches them,
 * so presenter callbacks reach the activity only between those two calls.
 */
package team.uptech.strimmerz.presentation.screens.splash

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.android.synthetic.main.activity_splash.*

import net.hockeyapp.android.CrashManager
import net.hockeyapp.android.CrashManagerListener

import org.jetbrains.anko.dip
import org.jetbrains.anko.intentFor

import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.di.unauthorized.splash.DaggerSplashComponent
import team.uptech.strimmerz.di.unauthorized.splash.SplashModule
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.presentation.base.BaseActivity
import team.uptech.strimmerz.presentation.custom_modal.CustomModalHelper
import team.uptech.strimmerz.presentation.navigation.Navigator
import team.uptech.strimmerz.presentation.screens.auth.AuthActivity
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.presentation.video_player.VideoPlayerHolder
import team.uptech.strimmerz.presentation.video_player.VideoResource
import team.uptech.strimmerz.presentation.video_player.VideosCache
import team.uptech.strimmerz.presentation.youtube_player.utils.Utils
import team.uptech.strimmerz.utils.CustomClickableSpanWithListener
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.NavigationUtils
import team.uptech.strimmerz.utils.TextUtils
import team.uptech.strimmerz.utils.logError

@SuppressLint("Registered")
class SplashActivity : BaseActivity(), SplashViewInterface, SplashNavigator {

    /**
     * Set only in onCreate after injection succeeds, so it stays null if onCreate exits early;
     * every lifecycle call goes through ?. for that reason.
     */
    private var videoHolder: VideoPlayerHolder? = null

    companion object {
    }


    /**
     * Filled by DaggerSplashComponent.inject in onCreate, and it must be set before the
     * VideoPlayerHolder is built.
     */
    @Inject
    protected lateinit var videosCache: VideosCache
    private lateinit var customModalHelper: CustomModalHelper
    @Inject
    protected lateinit var presenter: SplashPresenter
    private lateinit var navigator: NavigatorInterface

    override val contentView = R.layout.activity_splash

    /**
     * These hot subjects drop any taps emitted while the presenter has no subscription.
     */
    private val linksClicks = PublishSubject.create<Link>()
    private val rulesClicks = PublishSubject.create<Any>()
    private val buttonClicks = PublishSubject.create<String>()

    override fun isNavigationHidden() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Makes sure the unauthorized component exists before it is read a few lines below.
        StrimmerzApplication.diContainer.createUnauthorizedComponentIfNeeded()
        super.onCreate(savedInstanceState)
        // The drawable is mutated so the green tint does not spread to other users of the same
        // shared drawable state.
        val drawable = progressBar.indeterminateDrawable.mutate()
        drawable.setColorFilter(ContextCompat.getColor(this@SplashActivity, R.color.tellieGreen), PorterDuff.Mode.SRC_IN)
        progressBar.progressDrawable = drawable
        navigator = Navigator(this@SplashActivity)
        val unauthorizedComponent = StrimmerzApplication.diContainer.unauthorizedComponent
        if (unauthorizedComponent != null) {
            // The deeplink passed to SplashModule is the intent's data URI if there is one,
            // otherwise the "deeplink" extra, otherwise null.
            DaggerSplashComponent.builder()
                    .unauthorizedComponent(unauthorizedComponent)
                    .splashModule(SplashModule(intent.data?.toString()
                            ?: intent.extras?.getString("deeplink"), navigator))
                    .build()
                    .inject(this@SplashActivity)
        } else {
            // Without the component nothing gets injected, and the return stops later lines from
            // reading the uninitialized presenter and videosCache.
            showError("An error has occurred")
            finish()
            return
        }
        customModalHelper = CustomModalHelper(supportFragmentManager)

        videoHolder?.onStop()
        // Any playback error is logged and ends the screen. The loading callback may run off the
        // main thread, so it checks that the activity is still alive and then switches to the UI
        // thread before toggling the progress bar.
        videoHolder = VideoPlayerHolder(
                this,
                textureView,
                VideoResource.UrlResource(getString(R.string.splash_video_link)),
                videosCache,
                { e ->
                    logError(e)
                    finish()
                },
                { show ->
                    if (!isDestroyed && !isFinishing) {
                        runOnUiThread {
                            progressBar.visibility = if (show) View.VISIBLE else View.GONE
                        }
                    }
                })
        videoHolder?.onStart()
        setupLinks()
    }


    /**
     * Each TextUtils.setupSpans result is passed into the next call, so all three link ranges end
     * up as spans on one SpannableString. Terms and privacy emit a Link value, while rules emits
     * on its own subject.
     */
    private fun setupLinks() {
        val linksString: SpannableString = SpannableString(getString(R.string.agreement_to_sign_up))
        val termsString: String = getString(R.string.terms_of_use)
        val privacyPolicyString: String = getString(R.string.privacy_policy)
        val rulesString: String = getString(R.string.rules)
        val color: Int = ContextCompat.getColor(this, R.color.black34)

        val termsSpanned: SpannableString = TextUtils.setupSpans(linksString, termsString, UnderlineSpan(), CustomClickableSpanWithListener(color, {
            linksClicks.onNext(Link.TERMS)
        }), UnderlineSpan())
        val privacySpanned: SpannableString = TextUtils.setupSpans(termsSpanned, privacyPolicyString, CustomClickableSpanWithListener(color, {
            linksClicks.onNext(Link.PRIVACY_POLICY)
        }), UnderlineSpan())
        val spannedString: SpannableString = TextUtils.setupSpans(privacySpanned, rulesString, CustomClickableSpanWithListener(color, {
            rulesClicks.onNext(Any())
        }), UnderlineSpan())
        // Clickable spans get no taps unless the TextView uses LinkMovementMethod.
        linksTV.movementMethod = LinkMovementMethod.getInstance()
        linksTV.text = spannedString
    }

    override fun onStart() {
        super.onStart()
        // Each attach here has a matching detach in onStop.
        presenter.attachNavigator(this)
        presenter.attachView(this)
        presenter.attachCustomModalView(customModalHelper)
        videoHolder?.onStart()
    }

    override fun onResume() {
        super.onResume()
        // crash reports are uploaded for every build except development
        if ("production" != "development") {
            // This registers on every resume, with crash reports uploaded automatically and no
            // user prompt.
            CrashManager.register(this, object : CrashManagerListener() {
                override fun shouldAutoUploadCrashes(): Boolean {
                    return true
                }
            })
        }
    }

    /**
     * The video stops and the presenter is detached before super.onStop.
     */
    override fun onStop() {
        videoHolder?.onStop()
        presenter.detachView()
        presenter.detachNavigator()
        presenter.detachCustomModalView(customModalHelper)
        super.onStop()
    }

    override fun onDestroy() {
        videoHolder?.onDestroy()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the newest one.
        this.intent = intent
    }

    /**
     * When offline, the only action is a message whose buttons close the screen. When online, the
     * positive button opens the store app through the market scheme and falls back to the web
     * store page if no app can handle it, while "not now" closes the screen.
     */
    override fun showUpdateAppDialog(text: String, appId: String) {
        if (!Utils.isOnline(this)) {
            DialogFactory.getNotDismissableMessage(this, getString(R.string.no_internet), null, getString(R.string.ok), "", {
                finish()
            }, { finish() }).show()
        } else {
            DialogFactory.getNotDismissableMessage(this, text, "Update needed", getString(R.string.go_to_play_store), getString(R.string.not_now), {
                try {
                    startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$appId")))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=$appId")))
                }
            }, { finish() }).show()
        }
    }

    override fun buttonClicks() = buttonClicks

    override fun linksClicks(): Observable<Link> = linksClicks
    override fun rulesClicks(): Observable<Any> = rulesClicks

    /**
     * Makes the child count match the button count and then renders each child. Example: with 4
     * children and 2 buttons the difference is 2, so children 0 and 1 are removed from the front.
     * With 1 child and 3 buttons, two views are appended. The index loop assumes every child is a
     * SplashButtonView.
     */
    override fun renderButtons(props: SplashProps) {
        // keep one button view per button in the props
        val difference = buttonsContainer.childCount - props.buttons.size
        if (difference > 0) {
            buttonsContainer.removeViews(0, abs(props.buttons.size - buttonsContainer.childCount))
        } else {
            if (buttonsContainer.childCount < props.buttons.size) {
                for (i in buttonsContainer.childCount until props.buttons.size) {
                    addSplashButton()
                }
            }
        }
        (0 until props.buttons.size).forEach { index ->
            val buttonProps = props.buttons[index]
            val buttonView = buttonsContainer.getChildAt(index) as SplashButtonView
            buttonView.render(buttonProps.text, buttonProps.buttonColor, buttonProps.textColor, buttonProps.link)
            buttonView.isEnabled = props.buttonsEnabled
        }
    }

    /**
     * Each new button forwards its clicks, as strings, into the shared buttonClicks subject.
     */
    @SuppressLint("CheckResult")
    private fun addSplashButton() {
        val buttonView = SplashButtonView(this)
        buttonsContainer.addView(buttonView)
        // The LinearLayout.LayoutParams are only there after addView, which is why the margins are
        // set after the view is added.
        buttonView.layoutParams = (buttonView.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = dip(5)
            bottomMargin = dip(5)
        }
        buttonView.clicks()
                .subscribe(buttonClicks)
    }

    /**
     * The advertising ID lookup is a blocking call, so it runs on the io scheduler. A lookup
     * exception becomes an error, and a null ID becomes an empty string.
     */
    @get:SuppressLint("HardwareIds")
    override val adId: Single<String> get() {
        return Single.create(SingleOnSubscribe<String> { singleEmitter ->
            val adInfo = try {
                AdvertisingIdClient.getAdvertisingIdInfo(this@SplashActivity)
            } catch (exception: Exception) {
                singleEmitter.onError(exception)
                null
            }
            val adId = adInfo?.id ?: ""
            singleEmitter.onSuccess(adId)
        }).subscribeOn(Schedulers.io())
    }

    override fun close() = finish()
    override fun goToRules() = NavigationUtils.goToRules(this)
    override fun goToTerms() = NavigationUtils.goToTerms(this)
    override fun goToPrivacy() = NavigationUtils.goToPrivacy(this)
    /**
     * The registration type is passed to AuthActivity under "auth_type_key" as "email_auth" or
     * "phone_auth".
     */
    override fun goToRegister(registerType: RegisterType) {
        when (registerType) {
            is RegisterType.Email -> startActivity(intentFor<AuthActivity>("auth_type_key" to "email_auth"))
            is RegisterType.Phone -> startActivity(intentFor<AuthActivity>("auth_type_key" to "phone_auth"))
        }
    }

    override fun openHome() {
        val intent = intentFor<HomeActivity>()
        // CLEAR_TASK with NEW_TASK removes this splash and any earlier activities, so pressing
        // back from home does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }


}
