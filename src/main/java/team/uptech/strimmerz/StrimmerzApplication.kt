/*
 * Sets up the app process: points the Swrve, Amplitude and Kochava analytics SDKs at the analytics
 * host, registers a connectivity receiver, builds the shared DIContainer, and ties the game socket
 * to app visibility. AppVisibilityCallbacks counts started activities and pushes STARTED or
 * STOPPED into a process-wide PublishSubject. onCreate subscribes to it, starting the socket
 * handler and connection on STARTED and stopping them on STOPPED. The socket helpers are reached
 * lazily through diContainer, so nothing may touch them before onCreate assigns it. Last, a font
 * download job is handed to JobScheduler.
 */
package team.uptech.strimmerz

import android.app.Activity
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import com.amplitude.api.Amplitude
import com.swrve.sdk.SwrveSDK
import com.swrve.sdk.config.SwrveConfig
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.net.URL
import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.data.font.FontFetchingJob
import team.uptech.strimmerz.di.DIContainer
import team.uptech.strimmerz.domain.game.flow.AppLifecycleEvent
import team.uptech.strimmerz.utils.ConnectivityReceiver

/**
 * The start of the app: builds the DI container, listens to connectivity, keeps the game socket
 * connected while the app is in the foreground, schedules the font download and starts the SDKs.
 */
class StrimmerzApplication : Application() {

    /**
     * Resolved on first use through the component; diContainer is lateinit, so reading this before
     * onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private val socketHolder by lazy { diContainer.component.socketConnectionHolder() }
    private val socketHandler by lazy { diContainer.component.socketConnectionHandler() }
    private lateinit var foregroundSubscription: Disposable

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(AppVisibilityCallbacks())

        // The analytics services are reached at the hosts the settings name.
        val analyticsApi = getString(R.string.analytics_api)
        // URL throws MalformedURLException for a string it cannot parse, which would end onCreate
        // here; each Swrve endpoint is the base followed by its own path.
        val swrveConfig = SwrveConfig().apply {
            eventsUrl = URL("$analyticsApi/swrve/events")
            contentUrl = URL("$analyticsApi/swrve/content")
            identityUrl = URL("$analyticsApi/swrve/identity")
        }
        SwrveSDK.createInstance(this, resources.getInteger(R.integer.swrve_app_id), getString(R.string.swrve_api_key), swrveConfig)
        Amplitude.getInstance().initialize(this, getString(R.string.amplitude_api_key)).setServerUrl("$analyticsApi/amplitude")
        AnalyticsWrapper.configureKochava(this)

        val connectivityReceiver = ConnectivityReceiver()
        // CONNECTIVITY_ACTION is deprecated, hence the suppression; the receiver is registered on
        // the application and stays registered for the life of the process.
        @Suppress("DEPRECATION")
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Built after the receiver is registered so the container gets a live one; from here on
        // the lazy socket fields can resolve.
        diContainer = DIContainer(this, lifecycleEvents, connectivityReceiver)

        // Set before subscribing so the URL is in place before any STARTED event calls connect.
        socketHolder.socketUrl = getString(R.string.socket_url)
        // A PublishSubject delivers each event synchronously on the thread that called onNext,
        // which for the activity callbacks is the main thread, so these socket calls run there.
        foregroundSubscription = lifecycleEvents.subscribe { event ->
            when (event) {
                AppLifecycleEvent.STARTED -> {
                    socketHandler.start()
                    socketHolder.connect()
                }
                AppLifecycleEvent.STOPPED -> {
                    socketHandler.stop()
                    socketHolder.disconnect()
                }
            }
        }

        // Runs on every launch; scheduling under an id the app already uses replaces the pending
        // job with that id, so repeated launches do not pile up font jobs.
        scheduleFontFetching()
    }

    /**
     * Called where the process is emulated (tests): the socket is let go with the app.
     */
    override fun onTerminate() {
        // Disposed first so no late lifecycle event can reconnect the socket after it is closed
        // below.
        foregroundSubscription.dispose()
        socketHandler.stop()
        socketHolder.disconnect()
        super.onTerminate()
    }

    private fun scheduleFontFetching() {
        // NETWORK_TYPE_ANY holds the job until some network is connected; with no periodic setting
        // it runs once per schedule call.
        val job = JobInfo.Builder(FONT_FETCHING_JOB_ID, ComponentName(this, FontFetchingJob::class.java))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .build()
        (getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job)
    }

    /**
     * The app counts as started while any of its activities is started.
     */
    private class AppVisibilityCallbacks : ActivityLifecycleCallbacks {
        /**
         * Activities between onStart and onStop, for example: A starts (0 to 1, STARTED), A opens
         * B, which starts (2) before A stops (1), so no STOPPED fires mid-navigation; B stops (0,
         * STOPPED).
         */
        private var startedActivities = 0

        override fun onActivityStarted(activity: Activity) {
            // Post-increment compares the old count, so only the step from 0 to 1 emits.
            if (startedActivities++ == 0) lifecycleSubject.onNext(AppLifecycleEvent.STARTED)
        }

        override fun onActivityStopped(activity: Activity) {
            // Pre-decrement compares the new count, so only the step from 1 to 0 emits.
            if (--startedActivities == 0) lifecycleSubject.onNext(AppLifecycleEvent.STOPPED)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        /**
         * JobScheduler keys jobs by this id within the app, so no other job of the app may use it.
         */
        private const val FONT_FETCHING_JOB_ID = 1

        private val lifecycleSubject = PublishSubject.create<AppLifecycleEvent>()

        /**
         * Assigned once in onCreate; any read before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var diContainer: DIContainer

        /**
         * STARTED when the app comes to the foreground, STOPPED when it leaves it.
         */
        val lifecycleEvents: Observable<AppLifecycleEvent> = lifecycleSubject
    }
}
