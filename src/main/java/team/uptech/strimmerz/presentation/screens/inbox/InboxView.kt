/*
 * An Android inbox screen that inflates its layout, gets its presenter injected, and switches
 * among a loading spinner, a message list and a sliding detail panel based on the props passed to
 * render. User input leaves as RxJava streams: row taps and pull-to-refresh are pushed into
 * subjects, and close clicks come straight from the detail view. attach and detach hand this view
 * to the presenter and take it back, and back presses are answered by the presenter.
 */
package team.uptech.strimmerz.presentation.screens.inbox

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotlinx.android.synthetic.main.inbox_view.view.*

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.inbox.model.InboxMessage
import team.uptech.strimmerz.presentation.screens.home.AttachableView
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.UIUtils

class InboxView : LinearLayout, InboxViewInterface, AttachableView {

    @Inject
    protected lateinit var presenter: InboxPresenter

    private val messageClickEvents = PublishSubject.create<InboxMessage>()
    private val refreshEvents = PublishSubject.create<Unit>()

    /**
     * Built during property initialization, so it uses the context the superclass constructor has
     * already set; each row tap is forwarded into messageClickEvents.
     */
    private val adapter = InboxMessagesAdapter(context) { messageClickEvents.onNext(it) }

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    init {
        // If homeComponent is null, injection is skipped and presenter stays uninitialized, so a
        // later attach, detach or back press would throw UninitializedPropertyAccessException.
        StrimmerzApplication.diContainer.homeComponent?.inject(this)

        // Must run before the synthetic lookups below, because messagesRV, progressBar and
        // messagesRefreshLayout are found among the children it adds.
        View.inflate(context, R.layout.inbox_view, this)

        with(messagesRV) {
            adapter = this@InboxView.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(InboxItemDecoration(context.dip(1), ContextCompat.getColor(context, R.color.black17)))
        }

        // mutate gives this bar its own drawable state, so the black tint does not spread to other
        // views sharing the same drawable; the tinted drawable is then reused as the progress
        // drawable.
        progressBar.indeterminateDrawable.mutate().apply {
            setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            progressBar.progressDrawable = this
        }

        messagesRefreshLayout.setOnRefreshListener { refreshEvents.onNext(Unit) }
    }

    override fun attach() {
        presenter.attachView(this)
    }

    override fun detach() {
        presenter.detachView()
    }

    override fun render(props: InboxProps) {
        if (props.loading) {
            showProgress()
        } else {
            // Stops the pull-to-refresh spinner whenever loading ends, whether details or the list
            // follow.
            messagesRefreshLayout.isRefreshing = false
            val messageDetailsProps = props.messageDetailsProps
            // Details win over the list whenever both are present in the props.
            if (messageDetailsProps != null) {
                showDetails(messageDetailsProps)
            } else {
                showList(props.allMessagesProps.messages)
            }
        }
    }

    private fun showProgress() {
        progressBar.visibility = VISIBLE
        listContainer.visibility = GONE
        hideDetails()
    }

    private fun showList(messages: List<InboxMessage>) {
        progressBar.visibility = GONE
        hideDetails()
        listContainer.visibility = VISIBLE
        adapter.setNewMessages(messages)
    }

    private fun hideDetails() {
        if (messageDetailsView.visibility != GONE) {
            // A translationX of 0 means the panel sits fully on screen, so it slides out to the
            // right; any other offset snaps it to screen width, for example 1080 on a
            // 1080-pixel-wide screen, and hides it without animating.
            if (messageDetailsView.translationX == 0f) {
                animateDetailsClosing()
            } else {
                messageDetailsView.translationX = UIUtils.screenWidth(context).toFloat()
                messageDetailsView.visibility = GONE
            }
        }
    }

    private fun animateDetailsClosing() {
        UIUtils.animateViewXTranslation(messageDetailsView, messageDetailsView.translationX, UIUtils.screenWidth(context)) {
            messageDetailsView.visibility = GONE
        }
    }

    private fun showDetails(details: InboxMessageDetailsProps) {
        progressBar.visibility = GONE
        listContainer.visibility = GONE
        messageDetailsView.showInboxMessage(details.messageTitle, details.content)
        // A hidden panel slides in from screen width to 0; a panel that is already visible only
        // has its offset reset to 0.
        if (messageDetailsView.visibility != VISIBLE) {
            UIUtils.animateViewXTranslation(messageDetailsView, UIUtils.screenWidth(context), 0f, { messageDetailsView.visibility = VISIBLE })
        } else {
            messageDetailsView.translationX = 0f
        }
    }

    override fun messageClicks(): Observable<InboxMessage> {
        return messageClickEvents
    }

    override fun closeMessageClicks(): Observable<Unit> {
        return messageDetailsView.closeClicks()
    }

    override fun refreshEvents(): Observable<Unit> {
        return refreshEvents
    }

    override fun isVisible(): Boolean {
        // Checks only this view's own flag, not whether any parent is hidden.
        return visibility == VISIBLE
    }

    override fun handleBackwardNavigation(): Boolean {
        return presenter.backClicked()
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        DialogFactory.getInfoDialog(context, title, message, context.getString(R.string.ok)).show()
    }

    override fun showError(error: Throwable) {
        // A throwable with no message is shown as an empty string.
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context)
    }
}
