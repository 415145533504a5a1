/*
 * Runs one lobby view: on attach it renders the starting props, then subscribes to
 * game-availability changes, update requests, clicks, page selections and scroll positions, all
 * disposed through compositeDisposable. Each of these paths either changes the shared props or
 * calls getLobby. getLobby loads data for the view's homeViewType, merges it with the previous
 * views, picks a page position and renders the result. Deeplinks go to deeplinkExecutorDelegate,
 * unless a confirmation modal has to be shown first. Call setInternalViewToOpen before the load
 * that should honor it, because the value is cleared after the first successful load.
 */
package team.uptech.strimmerz.presentation.screens.lobby

import android.os.Bundle
import android.os.Parcelable

import io.reactivex.Observable
import io.reactivex.Scheduler

import java.util.concurrent.TimeUnit

import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutorFeatureInterface
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.model.GameFlowState
import team.uptech.strimmerz.domain.home.GetLobbyDataUseCase
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.screens.lobby.props.TemplateListProps
import team.uptech.strimmerz.presentation.templates.TemplatesListMapper
import team.uptech.strimmerz.utils.disposedBy

class TemplateContainerPresenter(
    private val getLobbyDataUseCase: GetLobbyDataUseCase,
    private val observeScheduler: Scheduler,
    private val updateViewEvents: Observable<HomeViewType>,
    private val deeplinkExecutorDelegate: DeeplinkExecutorFeatureInterface,
    private val gameHolder: GameHolder,
) : BasePresenter<TemplateContainerViewInterface>(), DeeplinkExecutorFeatureInterface by deeplinkExecutorDelegate {

    /**
     * Id of a view to select on the next successful load. It is cleared after one use, so later
     * reloads keep the user's own selection.
     */
    private var internalViewToOpen: String? = null

    fun setInternalViewToOpen(viewId: String?) {
        internalViewToOpen = viewId
    }

    /**
     * State shared by every subscription. Most changes replace it through copy, but scrollStates
     * is an array written in place.
     */
    private var props = TemplateListProps.DEFAULT.copy()


    companion object {
        // Throttle window in milliseconds for both click streams: the first click in each 500 ms
        // window passes and the rest are dropped.
        private const val CLICK_DELAY: Long = 500L
    }

    override fun attachView(view: TemplateContainerViewInterface?) {
        super.attachView(view)
        view?.let {
            // Generic and Schedule views start from fresh defaults on every attach. Other view
            // types keep the props left from an earlier attachment.
            when (it.homeViewType) {
                is HomeViewType.Generic, is HomeViewType.Schedule ->
                    props = TemplateListProps.DEFAULT.copy()
                else -> Unit
            }

            view.render(props)
        }

        // watch for game availability change
        gameHolder.gameFlowChanges()
            .observeOn(observeScheduler)
            .subscribe({ state ->
                when (state) {
                    is GameFlowState.GameAvailable -> {
                        // A newly available game triggers a reload so the lobby shows it.
                        getLobby()
                    }
                    else -> Unit
                }
            }, {
                handleError(it)
            })
            .disposedBy(compositeDisposable)

        view?.let {
            // reload the lobby when an update is requested for this view type
            updateViewEvents.subscribe({
                // updateViewEvents may carry requests for any view type, so only events equal to
                // this view's type reload it.
                if (view.homeViewType == it) {
                    getLobby()
                }
            }, {
                handleError(it)
            }).disposedBy(compositeDisposable)

            // watch for any action to be taken
            view.templateClicks()
                // ignore high frequency actions
                .throttleFirst(CLICK_DELAY, TimeUnit.MILLISECONDS)
                .subscribe({ actionData ->
                    val confirmationModal = actionData.confirmationModal
                    val link = actionData.link
                    val currentView = this.view
                    // A confirmation modal takes priority over the link. If no view is attached at
                    // click time, the link branch runs instead.
                    when {
                        confirmationModal != null && currentView != null ->
                            currentView.displayConfirmationModal(confirmationModal)
                        link != null -> {
                            // isDeeplink is omitted here, so it takes the default declared on the
                            // interface.
                            handleExecutableDeeplink(link, fromView = view.homeViewType)
                        }
                    }
                }, {
                    handleError(it)
                })
                .disposedBy(compositeDisposable)

            // save current view position
            view.viewSelections().subscribe({
                // Example: selecting position 2 takes views[2].theme.header. Before any views are
                // loaded, the previous header theme is kept.
                props = props.copy(
                    headerTheme = if (props.views.isNotEmpty()) props.views[it].theme.header else props.headerTheme,
                    selectedViewPosition = it
                )
            }).disposedBy(compositeDisposable)

            view.confirmationModalClicks()
                // ignore high frequency actions
                .throttleFirst(CLICK_DELAY, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The modal is closed before its link is executed.
                    view.closeActiveConfirmationModal()
                    handleExecutableDeeplink(it, fromView = view.homeViewType)
                }
                .disposedBy(compositeDisposable)

            // scrollStates is indexed by page position. Each write lasts until the next load
            // replaces the whole array.
            view.scrollEndEvents().subscribe({ scrollEndEvent ->
                props.scrollStates[scrollEndEvent.viewPosition] = scrollEndEvent.scrollState
            }).disposedBy(compositeDisposable)
        }
        // The first load runs after all subscriptions exist. If no view is attached, getLobby does
        // nothing.
        getLobby()
    }

    fun detachSpecificView(view: TemplateContainerViewInterface?) {
        // Detaches only when the given view is the one currently attached, so a call from an older
        // view does not drop a newer attachment.
        if (this.view == view) {
            detachView()
        }
    }

    internal fun getLobby() {
        view?.let { view ->
            getLobbyDataUseCase.getHomeViewData(view.homeViewType)
                .observeOn(observeScheduler)
                .subscribe({ homeViewDataModel ->
                    val viewPosition =
                        internalViewToOpen?.let {
                            // Example: with internalViewToOpen "x" and views [a, x, b], the
                            // position is 1. If the id is absent (-1) or unset, the previous
                            // selectedViewPosition is used.
                            homeViewDataModel.views
                                .indexOfFirst { it.id == internalViewToOpen }.takeIf { it != -1 }
                        } ?: props.selectedViewPosition

                    // headerTheme reads the newly mapped views. scrollStates is
                    // reset to one empty Bundle per view.
                    val views = TemplatesListMapper.map(props.views, homeViewDataModel.views)
                    // Example: a viewPosition of 3 with only 2 views is out of range, so the
                    // previous headerTheme is kept.
                    props = props.copy(
                        views = views,
                        pageTitle = homeViewDataModel.title,
                        headerTheme = if (viewPosition in views.indices) views[viewPosition].theme.header else props.headerTheme,
                        selectedViewPosition = viewPosition,
                        scrollStates = Array<Parcelable>(homeViewDataModel.views.size) { Bundle() }
                    )
                    // Renders on the view attached when the data arrives, which may be null or
                    // differ from the view that started the load.
                    this.view?.render(props)

                    // ensure that view to open is only executed once
                    internalViewToOpen = null
                }, {
                    handleError(it)
                })
                .disposedBy(compositeDisposable)
        }
    }

    override fun handleExecutableDeeplink(
        link: String,
        isDeeplink: Boolean,
        fromView: HomeViewType?,
    ) {
        // Forwards straight to the delegate, which matches what the class-level delegation would
        // do.
        deeplinkExecutorDelegate.handleExecutableDeeplink(link, isDeeplink, fromView)
    }
}
