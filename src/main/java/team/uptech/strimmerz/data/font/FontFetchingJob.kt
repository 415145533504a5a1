package team.uptech.strimmerz.data.font

import android.app.job.JobParameters
import android.app.job.JobService
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import team.uptech.strimmerz.StrimmerzApplication

class FontFetchingJob : JobService() {

    private var fetchingDisposable: Disposable? = null

    @Inject
    lateinit var gateway: FontGateway

    /**
     * Returning true asks the system to reschedule the stopped job.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        fetchingDisposable?.dispose()
        return true
    }

    /**
     * Injection must run before gateway is read. Returning true keeps the job running until the
     * fetch ends and calls jobFinished, and the subscription is kept so onStopJob can dispose it.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        StrimmerzApplication.diContainer.component.inject(this)
        fetchingDisposable = gateway.fetchAvailableFonts { jobFinished(params, false) }
        return true
    }
}
