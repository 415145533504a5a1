/*
 * Runs LoginUseCase.login against fake credential, auth and session gateways and checks both the
 * result and what happened to the stored credentials. The login helper returns the credentials
 * fake paired with the blocking result, and the auth fake records its arguments in loginArgs. The
 * cases cover a successful login saving the new token, a refused login clearing the credentials, a
 * blank token on first open, and incomplete credentials that never reach the network.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.FakeCredentialsGateway
import team.uptech.strimmerz.domain.app_start.model.LoginOnStartResult
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface
import team.uptech.strimmerz.domain.auth.model.LoginResultInfo
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.domain.session.SessionGatewayInterface
import team.uptech.strimmerz.domain.unimplemented
import team.uptech.strimmerz.domain.user.model.User

/** Robolectric: the Swrve identification on success reads android.os.Build, which plain JUnit can't load. */
@RunWith(RobolectricTestRunner::class)
class LoginUseCaseTest {

    /**
     * Holds phone and code, so login goes to the network. Its vendorId "v0" is sent along, and its
     * jwt "old-jwt" should be replaced.
     */
    private val stored = UserCredentials("+100", "1234", null, null, "old-jwt", "v0")
    /**
     * Stays null unless the auth fake is called. JUnit makes a new test instance per test, so each
     * test starts with null.
     */
    private var loginArgs: List<String?>? = null

    private fun login(credentials: UserCredentials, result: LoginResultInfo? = null, firstOpen: Boolean = false) =
        FakeCredentialsGateway(credentials).let { gateway ->
            val auth = object : AuthGatewayInterface by unimplemented() {
                override fun login(phoneNumber: String?, verificationCode: String?, email: String?, emailVerificationCode: String?,
                                   vendorId: String?, advertisingId: String): Single<LoginResultInfo> {
                    loginArgs = listOf(phoneNumber, verificationCode, email, emailVerificationCode, vendorId, advertisingId)
                    // A test that expects no network call leaves result null, so reaching this
                    // line would throw.
                    return Single.just(result!!)
                }
            }
            val session = object : SessionGatewayInterface by unimplemented() {
                // firstOpen chooses between the first-session result and the plain not-logged-in
                // result.
                override fun isFirstAppOpen() = firstOpen
            }
            // blockingGet runs the whole use case on the test thread before the assertions.
            gateway to LoginUseCase(auth, gateway, session).login().blockingGet()
        }

    @Test
    fun successfulLoginSavesTheNewTokenAndYieldsTheUser() {
        // A successful result carrying jwt "jwt", id "u1", name "ann", two image names, no third
        // value, and "REF".
        val info = LoginResultInfo(true, "jwt", "u1", "ann", "a.png", "f.png", null, "REF")
        val (gateway, result) = login(stored, info)
        // The stored phone and code are sent, with no e-mail fields, the stored vendorId "v0", and
        // the fake's advertising id.
        assertEquals(listOf("+100", "1234", null, null, "v0", "ad-1"), loginArgs)
        // Only jwt and vendorId change: "old-jwt" becomes "jwt" and "v0" becomes the result's
        // "u1".
        assertEquals(stored.copy(jwt = "jwt", vendorId = "u1"), gateway.saved)
        // The User takes its fields from the result in a different order: the second image lands
        // fourth and "REF" fifth.
        assertEquals(LoginOnStartResult.LoggedIn("jwt", User("ann", "a.png", null, "f.png", "REF", "u1")), result)
    }

    @Test
    fun failedLoginClearsTheCredentials() {
        // A false success flag clears the credentials and saves nothing, even though a token came
        // back.
        val (gateway, result) = login(stored, LoginResultInfo(false, "jwt", "u1"))
        assertTrue(gateway.cleared)
        assertNull(gateway.saved)
        assertEquals(LoginOnStartResult.NotLoggedIn, result)
    }

    @Test
    fun blankTokenOnFirstOpenIsAFirstSessionLogout() {
        // A whitespace-only token counts as no token despite the success flag. On first open this
        // gives NotLoggedInFirstSession.
        val (gateway, result) = login(stored, LoginResultInfo(true, " ", "u1"), firstOpen = true)
        assertTrue(gateway.cleared)
        assertEquals(LoginOnStartResult.NotLoggedInFirstSession, result)
    }

    @Test
    fun incompleteCredentialsAreClearedWithoutANetworkCall() {
        // There is an e-mail but no code of either kind, so the use case clears the credentials
        // without calling login, and loginArgs stays null.
        val (gateway, result) = login(UserCredentials(phoneNumber = "+100", email = "a@b.c"))
        assertNull(loginArgs)
        assertTrue(gateway.cleared)
        assertEquals(LoginOnStartResult.NotLoggedIn, result)
    }
}
