/*
 * Drives the inbox screen by keeping one InboxProps snapshot, replacing it with a modified copy on
 * each event, and pushing it to the view through render. On attach it loads the message list
 * unless a message is already open. It then subscribes to the view's message clicks, close clicks
 * and refresh events, all added to compositeDisposable. A click loads and opens that message's
 * details, and a close click or back press returns to the list. Deeplinks are forwarded to the
 * delegate.
 */
package team.uptech.strimmerz.presentation.screens.inbox

import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutorFeatureInterface
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.domain.inbox.CheckInboxUnreadUseCase
import team.uptech.strimmerz.domain.inbox.GetAllInboxMessagesUseCase
import team.uptech.strimmerz.domain.inbox.GetInboxMessageDetailsUseCase
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate
import team.uptech.strimmerz.utils.disposedBy

class InboxPresenter(
    private val getAllInboxMessagesUseCase: GetAllInboxMessagesUseCase,
    private val getInboxMessageDetailsUseCase: GetInboxMessageDetailsUseCase,
    private val checkInboxUnreadUseCase: CheckInboxUnreadUseCase,
    private val deeplinkExecutorDelegate: DeeplinkExecutorDelegate,
    private val observeScheduler: Scheduler
) : BasePresenter<InboxViewInterface>(), DeeplinkExecutorFeatureInterface {

    /**
     * Kept in the presenter, so the state survives detaching and re-attaching a view. It starts as
     * loading, with the default list and no open message.
     */
    private var props = InboxProps.DEFAULT_INSTANCE


    override fun attachView(view: InboxViewInterface?) {
        super.attachView(view)

        AnalyticsWrapper.inboxViewOpened()

        // If a message was open when the view is attached again, the existing details are rendered
        // instead of refetching the list.
        if (props.messageDetailsProps == null) {
            fetchMessages()
        } else {
            this.view?.render(props)
        }

        view?.let {
            // throttleFirst drops taps that arrive within 400 ms of an accepted one. switchMap
            // disposes an in-flight details request when a newer click passes, so only the latest
            // message is rendered.
            it.messageClicks()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .switchMap { message ->
                    getInboxMessageDetailsUseCase.getInboxMessageDetails(message.id)
                        .toObservable()
                        .doOnSubscribe {
                            // Shows loading as soon as the details request is subscribed, before
                            // any result arrives.
                            props = props.copy(
                                loading = true
                            )
                            this.view?.render(props)
                        }
                        .observeOn(observeScheduler)
                        .doOnError { error ->
                            handleError(error)

                            // onErrorResumeNext then turns the failure into an empty stream. So a
                            // failed request only clears loading, and the click subscription stays
                            // alive.
                            props = props.copy(
                                loading = false
                            )

                            this.view?.render(props)
                        }
                        .onErrorResumeNext(Observable.empty())
                }
                .observeOn(observeScheduler)
                .subscribe(
                    { details ->
                        props = props.copy(
                            loading = false,
                            messageDetailsProps = InboxMessageDetailsProps(
                                content = details.content,
                                messageTitle = details.subject
                            )
                        )

                        this.view?.render(props)
                    },
                    {
                        // A failed details request is handled above; any other error ends this
                        // click stream until the view is attached again.
                        handleError(it)

                        props = props.copy(
                            loading = false
                        )

                        this.view?.render(props)
                    }
                )
                .disposedBy(compositeDisposable)

            it.closeMessageClicks()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .observeOn(observeScheduler)
                .subscribe(
                    {
                        // Leaving the details view also refetches the list. loading stays at its
                        // current value until the fetch finishes.
                        props = props.copy(messageDetailsProps = null)
                        this.view?.render(props)

                        fetchMessages()
                    },
                    {
                        handleError(it)
                    }
                )
                .disposedBy(compositeDisposable)

            it.refreshEvents()
                .observeOn(observeScheduler)
                .subscribe({
                    fetchMessages()
                }, {
                    handleError(it)
                })
                .disposedBy(compositeDisposable)
        }
    }

    /**
     * Returns true when the back press was consumed by closing an open message; false lets the
     * caller handle it. Unlike a close click, this does not refetch the list.
     */
    fun backClicked(): Boolean {
        if (props.messageDetailsProps != null) {
            props = props.copy(messageDetailsProps = null)
            view?.render(props)

            return true
        }

        return false
    }

    private fun fetchMessages() {
        // Loads every message, then runs the unread-count check and, once that completes, passes
        // the original list on. An error in either step leaves the old list and only clears
        // loading.
        getAllInboxMessagesUseCase.getAllInboxMessages()
            .flatMap { list ->
                checkInboxUnreadUseCase.checkInboxUnreadCount()
                    .toSingle { list }
            }
            .observeOn(observeScheduler)
            .subscribe(
                { list ->
                    props = props.copy(
                        loading = false,
                        allMessagesProps = AllInboxMessagesProps(list),
                        messageDetailsProps = props.messageDetailsProps
                    )
                    // Reading props again when the result arrives keeps a message opened in the
                    // meantime on screen.
                    view?.render(props)
                },
                {
                    handleError(it)
                    props = props.copy(loading = false)
                    view?.render(props)
                }
            )
            .disposedBy(compositeDisposable)
    }

    override fun handleExecutableDeeplink(
        link: String,
        isDeeplink: Boolean,
        fromView: HomeViewType?
    ) {
        // Passed through unchanged to the delegate.
        deeplinkExecutorDelegate.handleExecutableDeeplink(link, isDeeplink, fromView)
    }
}
