/*
 * Presenter base holding an optional view and a set of Rx subscriptions; detachView drops both,
 * and handleError turns a failure into a user message and logs it.
 */
package team.uptech.strimmerz.presentation.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import team.uptech.strimmerz.utils.logError

abstract class BasePresenter<V : BaseViewInterface> {
    var view: V? = null
        protected set
    protected val compositeDisposable: CompositeDisposable = CompositeDisposable()

    open fun attachView(view: V?) {
        this.view = view
    }

    open fun detachView() {
        this.view = null
        // clear rather than dispose, so the same presenter can take new subscriptions after it is
        // attached again.
        this.compositeDisposable.clear()
    }

    protected fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun handleError(e: Throwable) {
        // Unknown host and timeouts count as no connectivity; other errors show their own message
        // or a generic fallback. With no view attached nothing is shown, but the error is still
        // logged.
        if (e is UnknownHostException || e is SocketTimeoutException || e is TimeoutException) {
            view?.showError("No internet connection available")
        } else {
            view?.showError(e.message ?: "An error has occurred")
        }

        logError(this, e)
    }
}
