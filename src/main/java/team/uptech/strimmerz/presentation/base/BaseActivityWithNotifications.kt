/*
 * Shows in-app notification banners at the top of an activity and runs navigation actions, for
 * screens that need the authorized dependency graph. onCreate injects the notification services
 * from the authorized component, or sends the user to the splash screen when there is none.
 * onResume and onPause attach and detach the activity from the in-app service, which calls
 * showInAppNotification and hideNotification. A banner is inflated, colored, attached on a later
 * main-thread pass, slid in from above and, when cancelable, hidden by a timer held in
 * notificationDisposable. Taps on cancelable banners go into a subject that callers read through
 * notificationClicks.
 */
package team.uptech.strimmerz.presentation.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.navigation.NavigationAction
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.presentation.navigation.Navigator
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService
import team.uptech.strimmerz.presentation.notifications.InAppNotification
import team.uptech.strimmerz.presentation.notifications.InAppNotificationsService
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.LoggerImpl
import team.uptech.strimmerz.utils.NavigationUtils
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.loadAny

abstract class BaseActivityWithNotifications : BaseActivity(), ActivityWithNotifications {
    /**
     * Hot stream with no replay: a subscriber only receives banner taps made after it subscribes.
     */
    private val notificationClicks = PublishSubject.create<InAppNotification>()

    @Inject
    protected lateinit var inAppNotificationsService: InAppNotificationsService
    @Inject
    lateinit var connectivityNotificationsService: ConnectivityNotificationsService

    private lateinit var navigator: NavigatorInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built before the injection check, so it exists whichever branch runs.
        navigator = Navigator(this)
        val authorizedComponent = StrimmerzApplication.diContainer.authorizedComponent
        // Without the authorized component the injected services stay unset, so the activity
        // leaves for the splash screen and finishes instead of continuing.
        if (authorizedComponent == null) {
            LoggerImpl.logError("NO_DAGGER_COMPONENT", IllegalStateException("No AuthorizedComponent in BaseActivityWithNotifications"))
            NavigationUtils.goToSplash(this)
            finish()
        } else {
            authorizedComponent.inject(this)
        }
    }

    override fun onResume() {
        super.onResume()
        inAppNotificationsService.attach(this)
    }

    override fun onPause() {
        // Detached before super.onPause, mirroring onResume, which attaches after super.onResume.
        inAppNotificationsService.detachActivity()
        super.onPause()
    }

    override fun onDestroy() {
        // Cancels a pending auto-hide timer so it cannot call hideNotification after the activity
        // is destroyed.
        notificationDisposable?.dispose()
        super.onDestroy()
    }

    private var inAppNotificationView: View? = null
    private var notificationDisposable: Disposable? = null
    /**
     * Stops hideNotification from running its slide-out twice for the same banner; it is reset to
     * false only when a new banner is actually attached.
     */
    private var notificationWasDismissed: Boolean = false

    override fun showInAppNotification(notification: InAppNotification) {
        // Only one banner exists at a time: the previous view is removed at once, without
        // animation, and its auto-hide timer is cancelled.
        if (this.inAppNotificationView != null) {
            ((findViewById<View?>(android.R.id.content) as? ViewGroup)
                    ?.getChildAt(0) as ViewGroup)
                    .removeView(this.inAppNotificationView)
            this.notificationDisposable?.dispose()
        }

        // Inflated with no parent, so layout params are set by hand before addView below.
        this.inAppNotificationView = layoutInflater.inflate(R.layout.notification_layout, null)

        // Each format color must be a string that Color.parseColor accepts, such as "#RRGGBB";
        // otherwise parsing throws before the banner is shown.
        val format = notification.format
        this.inAppNotificationView?.findViewById<View>(R.id.bottomLine)?.setBackgroundColor(Color.parseColor(format.border))
        this.inAppNotificationView?.findViewById<View>(R.id.bg)?.setBackgroundColor(Color.parseColor(format.background))
        this.inAppNotificationView?.findViewById<CustomFontTextView>(R.id.title)?.setTextColor(Color.parseColor(format.text))
        this.inAppNotificationView?.findViewById<CustomFontTextView>(R.id.message)?.setTextColor(Color.parseColor(format.text))

        this.inAppNotificationView?.let { notificationView ->
            ((findViewById<View?>(android.R.id.content) as? ViewGroup)
                    ?.getChildAt(0) as ViewGroup)
                    .apply {
                        // Attachment is deferred to the container's message queue rather than done
                        // within this call.
                        post {
                            // Only attach if no newer notification has replaced this one meanwhile
                            if (notificationView == this@BaseActivityWithNotifications.inAppNotificationView) {
                                notificationWasDismissed = false
                                val layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                this@BaseActivityWithNotifications.inAppNotificationView?.layoutParams = layoutParams
                                // Kept GONE until the slide-in animation's callback makes it
                                // visible.
                                this@BaseActivityWithNotifications.inAppNotificationView?.visibility = View.GONE
                                addView(this@BaseActivityWithNotifications.inAppNotificationView)
                            }
                        }
                    }

            val title = notificationView.findViewById<CustomFontTextView>(R.id.title)
            title.text = notification.title
            // A blank title or message hides its text view, so a banner may show only one of the
            // two lines.
            if (notification.title.isBlank()) {
                notificationView.findViewById<CustomFontTextView>(R.id.title).visibility = View.GONE
            } else {
                notificationView.findViewById<CustomFontTextView>(R.id.title).visibility = View.VISIBLE
            }

            val message = notificationView.findViewById<CustomFontTextView>(R.id.message)
            message.text = notification.message
            if (notification.message.isBlank()) {
                notificationView.findViewById<CustomFontTextView>(R.id.message).visibility = View.GONE
            } else {
                notificationView.findViewById<CustomFontTextView>(R.id.message).visibility = View.VISIBLE
            }

            // With no asset, the icon view keeps whatever the layout gives it.
            val asset = notification.asset
            if (asset != null) {
                Glide.with(notificationView)
                        .loadAny(asset)
                        .into(notificationView.findViewById<ImageView>(R.id.icon))
            }

            notificationView.findViewById<ConstraintLayout>(R.id.notificationContainer).setOnClickListener {
                // Taps on non-cancelable banners are ignored, so nothing reaches
                // notificationClicks.
                if (notification.cancelable) {
                    notificationClicks.onNext(notification)
                }
            }

            // Posted to the banner view so the slide-in starts one full screen height above its
            // final place and ends at 0.
            notificationView.post {
                UIUtils.animateViewYTranslation(notificationView,
                        -UIUtils.screenHeight(this).toFloat(),
                        0f,
                        {
                            inAppNotificationView?.visibility = View.VISIBLE
                        })
            }

            // Cancelable notifications hide themselves after five seconds
            if (notification.cancelable) {
                // The timer is kept so a newer banner or onDestroy can cancel it; non-cancelable
                // banners get no timer and stay until hideNotification is called.
                notificationDisposable = Observable.timer(NOTIFICATION_SCREEN_TIME, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            hideNotification()
                        }
            }
        }
    }

    override fun hideNotification() {
        // Captured locally so the removal callback removes this banner even if a newer one has
        // replaced inAppNotificationView before the callback runs.
        val view = this.inAppNotificationView
        if (view != null && !this.notificationWasDismissed) {
            this.notificationWasDismissed = true
            // Slides up from 0 to minus the banner's measured height; the trailing callback
            // removes it from the content root.
            UIUtils.animateViewYTranslation(view, 0f, -view.measuredHeight.toFloat()) {
                ((findViewById<View?>(android.R.id.content) as? ViewGroup)
                        ?.getChildAt(0) as ViewGroup)
                        .removeView(view)
            }
        }
    }

    /**
     * Hands the Navigator created in onCreate to the action, which decides what to do with it.
     */
    override fun executeNavigationAction(navAction: NavigationAction) = navAction.execute(navigator)

    override fun notificationClicks(): Observable<InAppNotification> = notificationClicks
}
