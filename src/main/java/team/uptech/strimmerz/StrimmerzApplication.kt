package team.uptech.strimmerz

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import team.uptech.strimmerz.domain.game.flow.AppLifecycleEvent

class StrimmerzApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(AppVisibilityCallbacks())
    }

    /**
     * The app counts as started while any of its activities is started.
     */
    private class AppVisibilityCallbacks : ActivityLifecycleCallbacks {
        private var startedActivities = 0

        override fun onActivityStarted(activity: Activity) {
            if (startedActivities++ == 0) lifecycleSubject.onNext(AppLifecycleEvent.STARTED)
        }

        override fun onActivityStopped(activity: Activity) {
            if (--startedActivities == 0) lifecycleSubject.onNext(AppLifecycleEvent.STOPPED)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        private val lifecycleSubject = PublishSubject.create<AppLifecycleEvent>()

        /**
         * STARTED when the app comes to the foreground, STOPPED when it leaves it.
         */
        val lifecycleEvents: Observable<AppLifecycleEvent> = lifecycleSubject
    }
}
