/*
 * Adapts CustomModalView fragments to CustomModalViewInterface, keeping at most one modal on
 * screen and relaying its button links into one PublishSubject that outlives each fragment.
 */
package team.uptech.strimmerz.presentation.custom_modal

import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import team.uptech.strimmerz.domain.custom_modal.CustomModalSetup

class CustomModalHelper(private val fragmentManager: FragmentManager): CustomModalViewInterface
{
    private var view: CustomModalView? = null
    private val buttonClicks: PublishSubject<String> = PublishSubject.create()
    private var buttonClicksDisposable: Disposable? = null

    override fun showModal(setup: CustomModalSetup)
    {
        view?.dismissAllowingStateLoss()

        this.view = CustomModalView.newInstance(setup)

        this.view?.show(fragmentManager, null)

        // Disposing before resubscribing keeps only the newest fragment's clicks flowing into
        // buttonClicks.
        buttonClicksDisposable?.dispose()

        buttonClicksDisposable = this.view?.buttonClicks()?.observeOn(AndroidSchedulers.mainThread())?.subscribe {
            buttonClicks.onNext(it)
        }
    }

    override fun hideModal()
    {
        view?.dismissAllowingStateLoss()

        buttonClicksDisposable?.dispose()

        buttonClicksDisposable = null
    }

    override fun buttonClicks(): Observable<String> {
        // Callers subscribe once here and keep receiving links across modal replacements, since
        // only the inner subscription changes.
        return buttonClicks
    }
}
