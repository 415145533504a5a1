/*
 * Runs the e-mail code step presenter against a fake view that logs every call as a string, in
 * order. The stored credentials hold only the e-mail. The fake auth gateway accepts one code for
 * that e-mail, rejects all others with a server message, or fails outright while `serverFails` is
 * set. Successful verifications reach the `authorized` callback as token/user pairs.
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
import team.uptech.strimmerz.domain.auth.model.VerifyEmailCodeResultInfo
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.VerifyCodeUseCase
import team.uptech.strimmerz.domain.unimplemented
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.RxClock
import team.uptech.strimmerz.presentation.ShownErrors
import team.uptech.strimmerz.presentation.screens.auth.email_auth.email_verification.VerifyEmailPresenter
import team.uptech.strimmerz.presentation.screens.auth.email_auth.email_verification.VerifyEmailViewInterface

/** The e-mail code step. Robolectric: the Swrve identification on success reads android.os.Build. */
@RunWith(RobolectricTestRunner::class)
class VerifyEmailPresenterTest {

    @get:Rule
    val clock = RxClock()

    /**
     * Filled by the callback the presenter calls after a successful verification.
     */
    private val authorized = mutableListOf<Pair<String, User>>()
    /**
     * When true, every verification call fails as if the server did not answer.
     */
    private var serverFails = false
    /**
     * Records each view call as text, so one list shows both the calls and their order.
     */
    private val view = object : ShownErrors(), VerifyEmailViewInterface {
        val shown = mutableListOf<String>()
        val codes = PublishSubject.create<String>()
        val nexts = PublishSubject.create<Unit>()
        override fun emailCodeChanges() = codes
        override fun nextButtonClicks() = nexts
        override fun displayEmail(email: String) { shown += "email $email" }
        override fun openHome() { shown += "home" }
        override fun setNextButtonEnabled(isEnabled: Boolean) { shown += "next $isEnabled" }
        override fun showAuthed(authed: Boolean) { shown += "authed $authed" }
    }

    @Before
    fun attach() {
        val credentials = FakeCredentialsGateway(UserCredentials(email = "ann@example.com"))
        val auth = object : AuthGatewayInterface by unimplemented() {
            // The success result carries token "jwt", name "ann" and "v1". The failure carries an
            // empty token and the message "Wrong code".
            override fun verifyEmailCode(code: String, email: String, advertisingId: String): Single<VerifyEmailCodeResultInfo> =
                if (serverFails) Single.error(RuntimeException("timeout"))
                else if (code == "123456" && email == "ann@example.com") Single.just(VerifyEmailCodeResultInfo(true, "jwt", "ann", null, null, null, "v1", null, null))
                else Single.just(VerifyEmailCodeResultInfo(false, "", null, null, null, null, null, null, "Wrong code"))
        }
        // The lambda records what the presenter hands over on success. Attaching subscribes the
        // presenter to the view's subjects.
        VerifyEmailPresenter(GetUserCredentialsUseCase(credentials), VerifyCodeUseCase(credentials, auth), Schedulers.trampoline(),
            { token, user -> authorized += token to user }, false).attachView(view)
    }

    /**
     * Emits a code, then lets the clock pass so the presenter's response is recorded.
     */
    private fun enter(code: String) {
        view.codes.onNext(code)
        clock.pass()
    }

    private fun next() {
        view.nexts.onNext(Unit)
        clock.pass()
    }

    @Test
    fun startsWithTheStoredEmailAndNextOffUntilSixCharacters() {
        enter("12345")
        enter("123456")
        // "authed false", "next false" and the e-mail come on attach, before any code. Then five
        // characters give "next false" and six give "next true".
        assertEquals(listOf("authed false", "next false", "email ann@example.com", "next false", "next true"), view.shown)
    }

    @Test
    fun rightCodeAuthorizesAndOpensHome() {
        enter("123456")
        next()
        // The user is built from the result's name and version fields, with the rest null.
        assertEquals(listOf("jwt" to User("ann", null, null, null, null, "v1")), authorized)
        assertEquals("home", view.shown.last())
    }

    @Test
    fun wrongCodeShowsTheServersMessageAndAFailedCallAGenericOne() {
        enter("654321")
        next()
        // The first, rejected try leaves the stream alive, so this second tap reaches a failing
        // gateway.
        serverFails = true
        next()
        // A rejection shows the server's text. A failed call shows a fixed message, not the
        // exception's "timeout".
        assertEquals(listOf("Wrong code", "Code verification failed. Please try again"), view.errors)
        assertTrue(authorized.isEmpty())
    }
}
