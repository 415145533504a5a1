/*
 * Exercises the SMS code view model through its LiveData inputs and outputs. Codes typed or taken
 * from an SMS reach a fake gateway that accepts only "123456". Success calls the authorizing
 * lambda and fires `navigateToWelcome`. Failure puts the server's text in `shownMessage`. Tests
 * idle the main looper before reading results.
 */
package team.uptech.strimmerz.presentation.screens.auth.verify_code

import android.os.Looper
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import team.uptech.strimmerz.domain.FakeCredentialsGateway
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.domain.auth.model.VerifyCodeResultInfo
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.VerifyCodeUseCase
import team.uptech.strimmerz.domain.unimplemented
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.base.ScreenMessage

/** The SMS code step; its LiveData deliver on the main looper, which Robolectric runs here. */
@RunWith(RobolectricTestRunner::class)
class VerifyCodeVMTest {

    private val sentCodes = mutableListOf<String>()
    private val authorized = mutableListOf<Pair<String, User>>()
    /**
     * Its first field, "15550100", is the number the props show.
     */
    private val credentials = FakeCredentialsGateway(UserCredentials("15550100"))
    private val auth = object : AuthGatewayInterface by unimplemented() {
        override fun verifyCode(phoneNumber: String, code: String, advertisingId: String): Single<VerifyCodeResultInfo> {
            sentCodes += code
            // Success returns token "jwt", "v1" and name "ann". Any other code returns a failure
            // with "Wrong code".
            return Single.just(if (code == "123456") VerifyCodeResultInfo(true, "jwt", "v1", "ann")
            else VerifyCodeResultInfo(false, "", "", errorMessage = "Wrong code"))
        }
    }
    private val vm = VerifyCodeVM(GetUserCredentialsUseCase(credentials), VerifyCodeUseCase(credentials, auth),
        { token, user -> authorized += token to user }, false)
    private var welcomed = 0

    /**
     * Observing forever keeps each LiveData active without a lifecycle, so the view model's
     * outputs update and can be read. `welcomed` counts navigation events.
     */
    init {
        vm.navigateToWelcome.observeForever { welcomed++ }
        vm.props.observeForever { }
        vm.shownMessage.observeForever { }
    }

    /**
     * Runs every task queued on the main looper, so delivery happens before assertions.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    private fun typeAndVerify(code: String) {
        // The code is set before the click, so the click verifies this code.
        vm.codeEntryEvents.value = code
        vm.verifyCodeClicks.value = Unit
        settle()
    }

    @Test
    fun verifyIsOfferedForSixTypedCharactersWithTheStoredNumberShown() {
        vm.codeEntryEvents.value = "12345"
        settle()
        // After five characters: verify off, the stored number, not loading (presumably), the code
        // as typed, and 0.
        assertEquals(VerifyCodeProps(false, "15550100", false, "12345", 0), vm.props.value)
        vm.codeEntryEvents.value = "123456"
        // Read without idling, so this props update follows the code change synchronously.
        assertEquals(true, vm.props.value!!.verifyCodeEnabled)
    }

    @Test
    fun rightCodeAuthorizesAndMovesOn() {
        typeAndVerify("123456")
        assertEquals(listOf("jwt" to User("ann", null, null, null, null, "v1")), authorized)
        assertEquals(1, welcomed)
        // Success leaves no message.
        assertNull(vm.shownMessage.value)
    }

    @Test
    fun wrongCodeShowsTheServersMessage() {
        typeAndVerify("654321")
        assertEquals(ScreenMessage("Wrong code"), vm.shownMessage.value)
        assertEquals(0, welcomed)
    }

    @Test
    fun codeInAnSmsIsSentWithoutATap() {
        // The SMS holds seven digits, and the code sent is the first six, "123456". No tap is
        // needed, and verify is off afterwards.
        vm.onSmsReceived("Your code: 1234567. Do not share it.")
        settle()
        assertEquals(listOf("123456"), sentCodes)
        assertEquals(1, welcomed)
        assertEquals(false, vm.props.value!!.verifyCodeEnabled)
    }
}
