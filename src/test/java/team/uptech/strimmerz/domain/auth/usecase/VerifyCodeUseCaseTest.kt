/*
 * Builds VerifyCodeUseCase on a credentials fake holding a phone and an e-mail, and an auth fake
 * that returns a canned phone or e-mail result. Each test sets only the result its method reads,
 * and the !! on the other would throw if that path were taken. Success maps to Success carrying a
 * flag, the token and a User, and failure maps to Failed carrying the message.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.FakeCredentialsGateway
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.domain.auth.model.VerifyCodeResult
import team.uptech.strimmerz.domain.auth.model.VerifyCodeResultInfo
import team.uptech.strimmerz.domain.auth.model.VerifyEmailCodeResultInfo
import team.uptech.strimmerz.domain.unimplemented
import team.uptech.strimmerz.domain.user.model.User

/**
 * The phone and e-mail result mappers, as verifyCode and verifyEmailCode apply them. Robolectric: the
 * Swrve identification on success reads android.os.Build, which plain JUnit can't load.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyCodeUseCaseTest {

    private fun useCase(phone: VerifyCodeResultInfo? = null, mail: VerifyEmailCodeResultInfo? = null) =
        VerifyCodeUseCase(FakeCredentialsGateway(UserCredentials("+100", email = "a@b.c")), object : AuthGatewayInterface by unimplemented() {
            // Throws if the test supplied no phone result.
            override fun verifyCode(phoneNumber: String, code: String, advertisingId: String) = Single.just(phone!!)
            // Throws if the test supplied no e-mail result.
            override fun verifyEmailCode(code: String, email: String, advertisingId: String) = Single.just(mail!!)
        })

    @Test
    fun phoneSuccessYieldsTokenAndUser() {
        // The phone result puts "f.png" before "a.png". The User puts "a.png" second and "f.png"
        // fourth, and takes its id "v1" from the third field.
        val info = VerifyCodeResultInfo(true, "jwt", "v1", "ann", "f.png", null, "a.png", "REF")
        // On this phone success the first Success field is true.
        assertEquals(VerifyCodeResult.Success(true, "jwt", User("ann", "a.png", null, "f.png", "REF", "v1")),
            useCase(phone = info).verifyCode("1234").blockingGet())
    }

    @Test
    fun phoneFailureCarriesTheMessage() {
        // Only errorMessage matters for a failure, so the other fields are left empty.
        val info = VerifyCodeResultInfo(false, "", "", errorMessage = "Wrong code")
        assertEquals(VerifyCodeResult.Failed("Wrong code"), useCase(phone = info).verifyCode("1234").blockingGet())
    }

    @Test
    fun emailSuccessWithoutUsernameHasNoUsername() {
        // A null username becomes "" in the User. On this e-mail success the first Success field
        // is false.
        val info = VerifyEmailCodeResultInfo(true, "jwt", null, "a.png", "f.png", "REF", "v1", null, null)
        assertEquals(VerifyCodeResult.Success(false, "jwt", User("", "a.png", null, "f.png", "REF", "v1")),
            useCase(mail = info).verifyEmailCode("1234").blockingGet())
    }

    @Test
    fun emailFailureWithoutMessageHasAnEmptyOne() {
        // A failure with a null message gives Failed with an empty string, not null.
        val info = VerifyEmailCodeResultInfo(false, "", null, null, null, null, null, null, null)
        assertEquals(VerifyCodeResult.Failed(""), useCase(mail = info).verifyEmailCode("1234").blockingGet())
    }
}
