/*
 * Drives the cash-out presenter with a fake view, a payout gateway and a user gateway whose user
 * has a balance of "$12.50". Typed e-mails and submit taps go in through subjects, and renders,
 * errors and close calls are recorded. Each payout logs the address and consumes the next queued
 * `Completable`. Tests let the clock pass after typing and submitting before they assert.
 */
package team.uptech.strimmerz.presentation.screens.cashout

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.ann
import team.uptech.strimmerz.domain.cashout.CashoutGatewayInterface
import team.uptech.strimmerz.domain.cashout.CashoutUseCase
import team.uptech.strimmerz.domain.unimplemented
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.presentation.RxClock
import team.uptech.strimmerz.presentation.ShownErrors

/** Cashing out to a PayPal address. Robolectric: android.util.Patterns. */
@RunWith(RobolectricTestRunner::class)
class CashoutPresenterTest {

    @get:Rule
    val clock = RxClock()

    /**
     * Each address the payout gateway was asked to pay, in order.
     */
    private val paidTo = mutableListOf<String>()
    /**
     * One queued result per expected payout. A payout with none queued throws.
     */
    private val answers = mutableListOf<Completable>()
    private val screen = object : ShownErrors(), CashoutViewInterface {
        val rendered = mutableListOf<CashoutProps>()
        val emails = PublishSubject.create<String>()
        val submits = PublishSubject.create<Unit>()
        var closed = 0
        override fun submitClicks() = submits
        override fun emailChanges() = emails
        override fun render(props: CashoutProps) { rendered += props }
        override fun close() { closed++ }
    }

    @Before
    fun attach() {
        val cashout = object : CashoutGatewayInterface {
            override fun cashout(paypalEmail: String): Completable {
                paidTo += paypalEmail
                return answers.removeAt(0)
            }
        }
        // A copy of the shared `ann` user with only the balance overridden. Every other member is
        // unimplemented.
        val users = object : UserGatewayInterface by unimplemented() {
            override fun getUser() = Maybe.just(ann.copy(balance = "$12.50"))
        }
        // Attaching loads the balance and subscribes to the screen's subjects, on the test thread.
        CashoutPresenter(Schedulers.trampoline(), CashoutUseCase(cashout), GetUserUseCase(users)).attachView(screen)
    }

    private fun type(email: String) {
        screen.emails.onNext(email)
        clock.pass()
    }

    private fun submit() {
        screen.submits.onNext(Unit)
        clock.pass()
    }

    @Test
    fun balanceIsShownAndSubmitIsOfferedOnlyForAValidEmail() {
        // The first render shows the balance, an empty e-mail, submit off and not loading.
        assertEquals(CashoutProps("$12.50", "", false, false), screen.rendered.last())
        // Without a dot in its domain, this address keeps submit off.
        type("ann@paypal")
        assertEquals(CashoutProps("$12.50", "ann@paypal", false, false), screen.rendered.last())
        type("ann@paypal.example")
        assertEquals(CashoutProps("$12.50", "ann@paypal.example", true, false), screen.rendered.last())
        assertTrue(paidTo.isEmpty())
    }

    @Test
    fun submitPaysOutLoadingMeanwhileAndCloses() {
        answers += Completable.complete()
        type("ann@paypal.example")
        submit()
        assertEquals(listOf("ann@paypal.example"), paidTo)
        // The last two renders are loading on, then off, around the payout.
        assertEquals(listOf(true, false), screen.rendered.takeLast(2).map { it.loading })
        assertEquals(1, screen.closed)
    }

    @Test
    fun submitRightAfterTypingPaysToTheEmailAsTyped() {
        answers += Completable.complete()
        type("ann@paypal.example")
        // Emitted without letting the clock pass, yet the payout goes to this newest address.
        screen.emails.onNext("ann@paypal.example.org")
        submit()
        assertEquals(listOf("ann@paypal.example.org"), paidTo)
    }

    @Test
    fun refusedPayoutShowsTheMessageAndStaysOpen() {
        // The payout fails with a message, which is shown as-is. Loading ends, and the screen is
        // not closed.
        answers += Completable.error(RuntimeException("Balance below the minimum"))
        type("ann@paypal.example")
        submit()
        assertEquals(listOf("Balance below the minimum"), screen.errors)
        assertEquals(false, screen.rendered.last().loading)
        assertEquals(0, screen.closed)
    }
}
