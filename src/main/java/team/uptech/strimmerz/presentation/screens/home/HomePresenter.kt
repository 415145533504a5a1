/*
 * Presents the home screen: loads balance info when a view attaches, and turns a share-link click
 * into a share dialog plus a per-channel analytics event. Both requests deliver results on
 * observeScheduler, and errors go to handleError. Join-game and custom-modal behaviour comes from
 * the injected delegates.
 */
package team.uptech.strimmerz.presentation.screens.home

import io.reactivex.Scheduler

import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.domain.home.GetBalanceInfoUseCase
import team.uptech.strimmerz.domain.user.GetShareTextUseCase
import team.uptech.strimmerz.domain.user.model.ShareToType
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface
import team.uptech.strimmerz.presentation.join_game.JoinGameFeatureInterface
import team.uptech.strimmerz.utils.disposedBy

/**
 * Every call on the join-game and custom-modal interfaces is forwarded to the injected delegates,
 * so this presenter can stand in for them.
 */
class HomePresenter(private val joinGameDelegate: JoinGameFeatureInterface,
                    private val observeScheduler: Scheduler,
                    private val getShareTextUseCase: GetShareTextUseCase,
                    private val getUserBalanceInfoUseCase: GetBalanceInfoUseCase,
                    private val customModalDelegate: CustomModalFeatureInterface)
    : BasePresenter<HomeViewInterface>(), JoinGameFeatureInterface by joinGameDelegate, CustomModalFeatureInterface by customModalDelegate {

    override fun attachView(view: HomeViewInterface?) {

        super.attachView(view)
        // A null view stops here after the base class has received it, so no balance request is
        // made.
        view?:return

        getUserBalanceInfoUseCase
                .getBalanceInfo()
                .observeOn(observeScheduler)
                .subscribe({

                    },
                        {
                            // Balance errors are passed to handleError on observeScheduler.
                            handleError(it)
                        })

    }


    fun shareThroughSwrveClicked(link: String) {

        // The emitted value is destructured into the share model and its target type, and the
        // subscription is added to compositeDisposable.
        getShareTextUseCase.getShareModel(link).observeOn(observeScheduler)
                .subscribe({ (model, type) ->

                    view?.showShareDialog(model, type)

                    // The analytics event is logged after the dialog is shown; share types not
                    // listed log nothing.
                    when(type) {

                            ShareToType.FACEBOOK-> AnalyticsWrapper.shareFacebookOpened()
                            ShareToType.SMS->AnalyticsWrapper.shareSmsOpened()
                            ShareToType.EMAIL->AnalyticsWrapper.shareEmailOpened()
                            ShareToType.TWITTER->AnalyticsWrapper.shareTwitterOpened()
                            else -> {}}

                },{
                    handleError(it)
                }).disposedBy(compositeDisposable)
    }
}
