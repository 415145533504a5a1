/*
 * Keeps one props value for the header and re-renders it whenever the user, avatar, frame or
 * unread-count stream emits, each emission copying the current props and changing only its own
 * fields. attachView first renders the props it already holds, so a newly attached header at once
 * shows what the previous one showed, and then subscribes to every stream into
 * compositeDisposable. All results are observed on observeScheduler, except the inbox check, whose
 * values are ignored and whose errors are only logged. Because render always goes through the
 * presenter's current view, updates reach whichever header is attached at that moment.
 */
package team.uptech.strimmerz.presentation.screens.home.header

import io.reactivex.Observable
import io.reactivex.Scheduler
import team.uptech.strimmerz.domain.inbox.CheckInboxUnreadUseCase
import team.uptech.strimmerz.domain.user.GetUserAvatarUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserFrameUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError

/**
 * Shared by every header of the signed-in session: shows the user's name, avatar and frame as they
 * change, marks unread inbox messages, and opens what the header's icons point at.
 */
class HeaderViewPresenter(
    private val getUserUseCase: GetUserUseCase,
    private val observeScheduler: Scheduler,
    private val getUserFrameUpdatesUseCase: GetUserFrameUpdatesUseCase,
    private val getUserAvatarUpdatesUseCase: GetUserAvatarUpdatesUseCase,
    private val checkInboxUnreadUseCase: CheckInboxUnreadUseCase,
    private val inboxUnreadCountEvents: Observable<String>
) : BasePresenter<HeaderViewInterface>() {

    /**
     * Lives as long as the presenter, not the view, so state survives from one header to the next.
     */
    private var props = HeaderViewInterface.HomeHeaderProps.DEFAULT

    override fun attachView(view: HeaderViewInterface?) {
        super.attachView(view)
        // super.attachView runs even for null; a null view then gets no render and no
        // subscriptions.
        if (view == null) return
        view.render(props)

        // The full user fills name, avatar, frame and its update time together; shouldRenderImages
        // is true so the images are drawn.
        getUserUseCase.getUser()
            .observeOn(observeScheduler)
            .subscribe({ user ->
                render(props.copy(username = user.name, avatar = user.avatarLink, frame = user.avatarFrame,
                    avatarLastUpdatedAt = user.avatarUpdatedAt, shouldRenderImages = true))
            }, { logError(this, it) }) disposedBy compositeDisposable

        // Each update is destructured into the avatar and its update time, and both replace the
        // old values.
        getUserAvatarUpdatesUseCase.getUserAvatarUpdates()
            .observeOn(observeScheduler)
            .subscribe({ (avatar, updatedAt) ->
                render(props.copy(avatar = avatar, avatarLastUpdatedAt = updatedAt, shouldRenderImages = true))
            }, { logError(this, it) }) disposedBy compositeDisposable

        getUserFrameUpdatesUseCase.getUserFrameUpdates()
            .observeOn(observeScheduler)
            .subscribe({ frame -> render(props.copy(frame = frame, shouldRenderImages = true)) },
                { logError(this, it) }) disposedBy compositeDisposable

        // The count is "" when nothing is unread.
        inboxUnreadCountEvents
            .observeOn(observeScheduler)
            .subscribe({ count -> render(props.copy(hasUnreadInboxMessages = count.isNotEmpty(), shouldRenderImages = false)) },
                { logError(this, it) }) disposedBy compositeDisposable

        // Subscribed with an empty onNext; only a failure has any effect, and it is logged.
        checkInboxUnreadUseCase.checkInboxUnreadCount()
            .subscribe({}, { logError(this, it) }) disposedBy compositeDisposable

        // The click handler reads this.view when the click happens, so if the presenter's view has
        // been cleared by then, nothing is opened.
        view.navigationClicks()
            .subscribe({ this.view?.openHomeNavigationTarget(it) }, { logError(this, it) }) disposedBy compositeDisposable
    }

    /**
     * Detaches only the view that is attached, since several headers share this presenter.
     */
    fun detachView(view: HeaderViewInterface) {
        // Identity check: a header that detaches after another has attached leaves the newer
        // attachment in place.
        if (this.view === view) detachView()
    }

    /**
     * Storing before rendering keeps later partial copies current: after the user emits "A", an
     * avatar update still renders username "A". Props are stored even when no view is attached.
     */
    private fun render(newProps: HeaderViewInterface.HomeHeaderProps) {
        props = newProps
        view?.render(newProps)
    }
}
