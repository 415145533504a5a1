/*
 * Drives the e-mail sign-up presenter through fake view subjects and checks what it renders, sends
 * and opens. The view's `emails` and `nexts` subjects feed the presenter, which answers through
 * `render` and `openVerifyEmail`. The fake auth gateway logs each e-mail it is asked to register
 * and replies with the next queued answer. The credentials fake records what the presenter stores
 * after a successful registration.
 */
package team.uptech.strimmerz.presentation.screens.auth.email_auth

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.FakeCredentialsGateway
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.domain.auth.usecase.RegisterUseCase
import team.uptech.strimmerz.domain.unimplemented
import team.uptech.strimmerz.presentation.RxClock
import team.uptech.strimmerz.presentation.ShownErrors
import team.uptech.strimmerz.presentation.screens.auth.email_auth.enter_email.EnterEmailPresenter
import team.uptech.strimmerz.presentation.screens.auth.email_auth.enter_email.EnterEmailProps
import team.uptech.strimmerz.presentation.screens.auth.email_auth.enter_email.EnterEmailViewInterface

/** The e-mail sign-up step. Robolectric: android.util.Patterns. */
@RunWith(RobolectricTestRunner::class)
class EnterEmailPresenterTest {

    /**
     * Each test that taps Next calls `clock.pass()` before it checks the outcome.
     */
    @get:Rule
    val clock = RxClock()

    private val sent = mutableListOf<String>()
    /**
     * Each `registerWithEmail` call removes the first answer, so a test must queue one answer per
     * expected call. A call on an empty list throws `IndexOutOfBoundsException`.
     */
    private var answers = mutableListOf<Single<Boolean>>()
    /**
     * Starts with an older e-mail, so a changed `saved` value shows that a new e-mail was stored.
     */
    private val credentials = FakeCredentialsGateway(UserCredentials("100", "1234", "old@example.com", "999"))
    private val view = object : ShownErrors(), EnterEmailViewInterface {
        val rendered = mutableListOf<EnterEmailProps>()
        val emails = PublishSubject.create<String>()
        val nexts = PublishSubject.create<Unit>()
        var verifyOpened = 0
        override fun emailChanges() = emails
        override fun nextButtonClicks() = nexts
        override fun openVerifyEmail() { verifyOpened++ }
        override fun render(props: EnterEmailProps) { rendered += props }
    }

    @Before
    fun attach() {
        // All other gateway members come from `unimplemented()`, so only registering by e-mail is
        // open to the presenter.
        val auth = object : AuthGatewayInterface by unimplemented() {
            override fun registerWithEmail(email: String): Single<Boolean> {
                sent += email
                return answers.removeAt(0)
            }
        }
        // Attaching subscribes the presenter to the view's subjects. The trampoline scheduler runs
        // its work on the test thread.
        EnterEmailPresenter(RegisterUseCase(auth, credentials), true, Schedulers.trampoline()).attachView(view)
    }

    @Test
    fun nextIsOfferedOnlyForAValidEmailAndTypingSendsNothing() {
        // This address has no dot in its domain, so the first props field, which offers Next,
        // stays false.
        view.emails.onNext("ann@example")
        assertEquals(EnterEmailProps(false, "ann@example", false, true), view.rendered.last())
        view.emails.onNext("ann@example.com")
        assertEquals(EnterEmailProps(true, "ann@example.com", false, true), view.rendered.last())
        assertTrue(sent.isEmpty())
    }

    @Test
    fun registeredEmailIsStoredAndOpensVerification() {
        answers.add(Single.just(true))
        view.emails.onNext("ann@example.com")
        view.nexts.onNext(Unit)
        clock.pass()
        assertEquals(listOf("ann@example.com"), sent)
        // Only the e-mail changes and the last field is cleared: ("100", "1234", "old@…", "999")
        // becomes ("100", "1234", "ann@…", "").
        assertEquals(UserCredentials("100", "1234", "ann@example.com", ""), credentials.saved)
        assertEquals(1, view.verifyOpened)
    }

    @Test
    fun refusalShowsTheServersMessageAndALaterTapStillWorks() {
        // Three taps meet an error, a refusal (`false`) and a success, in that order. Only the
        // error puts text on screen, and only the success opens verification. The third tap still
        // works, so the tap stream outlives an error.
        answers.addAll(listOf(Single.error(Exception("Too many attempts")), Single.just(false), Single.just(true)))
        view.emails.onNext("ann@example.com")
        repeat(3) {
            view.nexts.onNext(Unit)
            clock.pass()
        }
        assertEquals(listOf("Too many attempts"), view.errors)
        assertEquals(1, view.verifyOpened)
    }
}
