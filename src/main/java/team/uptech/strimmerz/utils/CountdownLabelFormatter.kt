package team.uptech.strimmerz.utils

import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import team.uptech.strimmerz.domain.home.model.templates.HorizontalFooterLabel

object CountdownLabelFormatter {

    /**
     * No label clears the text; a text label is shown as it is; a countdown label shows the time left as "HH:MM:SS", every
     * second, until it reaches "00:00:00". The ticking belongs to the given composite.
     */
    fun setLabelToTV(label: HorizontalFooterLabel?, textView: TextView, disposable: CompositeDisposable) {
        when (label) {
            null -> textView.text = ""
            is HorizontalFooterLabel.Text -> textView.text = label.text
            is HorizontalFooterLabel.Countdown -> {
                textView.text = format(DateUtils.timeLeftTillDate(label.date))
                Observable.interval(1, TimeUnit.SECONDS)
                    .map { DateUtils.timeLeftTillDate(label.date) }
                    .takeUntil { it <= 0 }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ textView.text = format(it) }, { logError(this, it) }) disposedBy disposable
            }
        }
    }

    private fun format(millisLeft: Long): String {
        val seconds = (millisLeft / 1000).coerceAtLeast(0)
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
