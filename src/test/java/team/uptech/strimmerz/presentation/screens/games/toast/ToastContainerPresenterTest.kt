/*
 * Checks the toast stack presenter: server toasts shown newest first and dropped when they expire,
 * a lifeline toast that uses the lifeline once, and plain toasts that only go away. Server toasts
 * arrive through a subject behind ToastEventsUseCase, lifeline use goes to a fake game gateway,
 * and the recording view logs each render as one list string.
 */
package team.uptech.strimmerz.presentation.screens.games.toast

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import team.uptech.strimmerz.data.socket.model.incoming.ToastMessage
import team.uptech.strimmerz.domain.FakeGameGateway
import team.uptech.strimmerz.domain.game.flow.model.UseLifeline
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.UseLifelineUseCase
import team.uptech.strimmerz.domain.toast.ToastEventsUseCase
import team.uptech.strimmerz.domain.toast.ToastsGatewayInterface
import team.uptech.strimmerz.presentation.screens.games.round.*
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainerContract.View.ToastContainerProps
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainerContract.View.ToastContainerProps.Toast
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainerContract.View.ToastContainerProps.ToastAction

class ToastContainerPresenterTest {

    private class View : RecordingView(), ToastContainerContract.View {
        val clicks = PublishSubject.create<Toast>()
        val dismissals = PublishSubject.create<Toast>()
        /**
         * The latest render, as a string such as "[Old:DISMISS]".
         */
        val shown get() = said.last()
        /**
         * Each toast is logged as title:action, so both order and action kind can be checked.
         */
        override fun render(props: ToastContainerProps) = say(props.toasts.map { "${it.title}:${it.action}" })
        override fun toastClicks() = clicks
        override fun toastDismissals() = dismissals
    }

    @get:Rule
    val time = VirtualTime()
    private val serverToasts = PublishSubject.create<ToastMessage>()
    /**
     * The use case is fed by a gateway whose only stream is serverToasts, so each onNext acts as a
     * server toast.
     */
    private val toasts = ToastEventsUseCase(object : ToastsGatewayInterface {
        override fun getToastEvents() = serverToasts
    })
    private val gateway = FakeGameGateway()
    private val presenter = ToastContainerPresenter(toasts, UseLifelineUseCase(gateway), Schedulers.trampoline())
    private val view = View()

    @Before
    fun attach() {
        // The toast list is emptied before attaching so each test starts with nothing shown.
        presenter.props.toasts.clear()
        presenter.attachView(view)
    }

    private fun toast(title: String, expiresAt: java.util.Date? = null) = ToastMessage(title, null, "icon", expiresAt, "#000", "#fff", null)

    @Test
    fun toastIsShownNewestFirstAndRemovedWhenItExpires() {
        // "Soon gone" arrived second and is listed first; it stays at 2900 ms and is gone by 3100
        // ms, past its 3000 ms expiry, while "Old" has none.
        serverToasts.onNext(toast("Old"))
        serverToasts.onNext(toast("Soon gone", inMs(3000)))
        assertEquals("[Soon gone:DISMISS, Old:DISMISS]", view.shown)
        time.pass(2900)
        assertEquals("[Soon gone:DISMISS, Old:DISMISS]", view.shown)
        time.pass(200)
        assertEquals("[Old:DISMISS]", view.shown)
    }

    @Test
    fun clickOnALifelineToastUsesTheLifelineOnce() {
        // A toast from showLifelineToast carries USE_LIFELINE; two clicks send UseLifeline once
        // and leave the list empty.
        toasts.showLifelineToast(toast("Use a lifeline?"))
        val shown = Toast.from(toast("Use a lifeline?"), ToastAction.USE_LIFELINE)
        view.clicks.onNext(shown)
        view.clicks.onNext(shown)
        assertEquals(listOf(UseLifeline), gateway.actions)
        assertEquals("[]", view.shown)
    }

    @Test
    fun clickOrSwipeOnATextToastOnlyDismissesIt() {
        serverToasts.onNext(toast("A"))
        serverToasts.onNext(toast("B"))
        // A click on "A" and a swipe on "B", both DISMISS toasts, remove them without any gateway
        // action.
        view.clicks.onNext(Toast.from(toast("A"), ToastAction.DISMISS))
        view.dismissals.onNext(Toast.from(toast("B"), ToastAction.DISMISS))
        assertEquals("[]", view.shown)
        assertEquals(emptyList<Any>(), gateway.actions)
    }
}
