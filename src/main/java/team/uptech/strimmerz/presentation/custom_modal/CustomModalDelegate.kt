/*
 * Bridges a use case's modal events to an attached view: from construction it forwards each event
 * to whatever view is attached, and on attach it turns the view's throttled button links into
 * deeplink handling followed by hiding the modal. One view is held at a time, with its click
 * subscription kept in compositeDisposable.
 */
package team.uptech.strimmerz.presentation.custom_modal

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutorFeatureInterface
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError
import java.util.concurrent.TimeUnit

class CustomModalDelegate(private val customModalUseCase: CustomModalUseCase,
                          private val observeScheduler: Scheduler,
                          private val deeplinkExecutor: DeeplinkExecutorFeatureInterface,
): CustomModalFeatureInterface
{
    private var view: CustomModalViewInterface? = null

    private val compositeDisposable = CompositeDisposable()

    init
    {
        customModalUseCase.customModalEvents()
            .observeOn(observeScheduler)
            .subscribe({
                view?.showModal(it)
            }, {
                logError(this, it)
            })
    }

    override fun attachCustomModalView(view: CustomModalViewInterface)
    {
        // Clearing first drops the previous view's click subscription, so re-attaching never
        // leaves two views feeding deeplinks.
        compositeDisposable.clear()
        this.view = view

        view
            .buttonClicks()
            .throttleFirst(CLICK_THRESHOLD, TimeUnit.MILLISECONDS)
            .observeOn(observeScheduler)
            .subscribe({
                deeplinkExecutor.handleExecutableDeeplink(it)

                this.view?.hideModal()
            }, {
                logError(this, it)
            })
            .disposedBy(compositeDisposable)
    }

    override fun detachCustomModalView(view: CustomModalViewInterface)
    {
        // Only the currently attached view may detach, so a stale view detaching after a newer one
        // attached changes nothing.
        if(this.view == view)
        {
            this.view = null

            compositeDisposable.clear()
        }
    }

    companion object
    {
         const val CLICK_THRESHOLD = 200L
    }
}
