/*
 * Runs the phone sign-up presenter with the real `PhoneNumberHelper` over the Robolectric
 * application and a default-country gateway that reports "US". The fake view feeds typed numbers,
 * chosen countries and verify taps through subjects and records each render. The fake auth gateway
 * logs each number sent and answers from a fixed queue of `false` then `true`. The navigator
 * records each country for which the code step opens.
 */
package team.uptech.strimmerz.presentation.screens.auth.register

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import team.uptech.strimmerz.domain.FakeCredentialsGateway
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface
import team.uptech.strimmerz.domain.auth.gateways.DefaultCountryGatewayInterface
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.domain.auth.usecase.RegisterUseCase
import team.uptech.strimmerz.domain.unimplemented
import team.uptech.strimmerz.presentation.RxClock
import team.uptech.strimmerz.presentation.ShownErrors
import team.uptech.strimmerz.presentation.screens.auth.model.Country
import team.uptech.strimmerz.presentation.screens.auth.register.phone_numbers.PhoneNumberHelper

/** The phone sign-up step, checking numbers with the app's PhoneNumberHelper (libphonenumber). */
@RunWith(RobolectricTestRunner::class)
class EnterPhoneNumberPresenterTest {

    @get:Rule
    val clock = RxClock()

    private val sent = mutableListOf<String>()
    /**
     * The first registration is refused and the second accepted. A third call would throw, because
     * the list would be empty.
     */
    private val answers = mutableListOf(false, true)
    private val codeStepFor = mutableListOf<String>()
    private val screen = object : ShownErrors(), RegisterViewInterface {
        val rendered = mutableListOf<RegisterProps>()
        val verifies = PublishSubject.create<Unit>()
        val chosen = PublishSubject.create<Country>()
        val numbers = PublishSubject.create<String>()
        override fun verifyClicks() = verifies
        // A new subject on every call that never emits, so country clicks never reach the
        // presenter.
        override fun countryClicks() = PublishSubject.create<Unit>()
        override fun countryChosenEvents() = chosen
        override fun phoneNumberChanges() = numbers
        override fun render(viewState: RegisterProps) { rendered += viewState }
        override fun showChooseCountryView() = Unit
        override fun showRegisterFailedError() = Unit
        // Preselection still comes out as the United States, which matches the gateway's "US".
        override fun getDefaultCountryISO() = ""
    }

    @Before
    fun attach() {
        val auth = object : AuthGatewayInterface by unimplemented() {
            override fun registerWithPhone(phoneNumber: String): Single<Boolean> {
                sent += phoneNumber
                return Single.just(answers.removeAt(0))
            }
        }
        val defaultCountry = object : DefaultCountryGatewayInterface {
            override fun getDefaultCountryISOCode() = "US"
        }
        // The navigator is attached before the view, so it is in place when the presenter
        // subscribes.
        EnterPhoneNumberPresenter(RegisterUseCase(auth, FakeCredentialsGateway(UserCredentials())), Schedulers.trampoline(),
            PhoneNumberHelper(RuntimeEnvironment.getApplication()), defaultCountry, false).apply {
            attachNavigator(object : RegisterNavigator {
                override fun goToVerifyCode(countryISO: String) { codeStepFor += countryISO }
            })
            attachView(screen)
        }
    }

    /**
     * Emits a number, then lets the clock pass so the check and render are recorded.
     */
    private fun type(number: String) {
        screen.numbers.onNext(number)
        clock.pass()
    }

    @Test
    fun deviceCountryIsPreselected() { assertEquals(Country("United States", "US", "1"), screen.rendered.single().country) }

    @Test
    fun verifyIsOfferedOnlyForANumberValidInTheCountry() {
        // Too few digits for a US number, so verify stays off.
        type("201555")
        assertFalse(screen.rendered.last().verifyEnabled)
        type("(201) 555-0123")
        // The number is rendered as typed, with its punctuation kept.
        assertEquals("(201) 555-0123", screen.rendered.last().phoneNumber)
        assertTrue(screen.rendered.last().verifyEnabled)
    }

    @Test
    fun choosingACountryRechecksTheNumberAndVerifySendsCodeAndDigits() {
        // A French mobile number is invalid for the preselected US.
        type("6 12 34 56 78")
        assertFalse(screen.rendered.last().verifyEnabled)
        // Choosing France re-checks the number already typed, without typing it again.
        screen.chosen.onNext(Country("France", "FR", "+33"))
        clock.pass()
        assertTrue(screen.rendered.last().verifyEnabled)
        repeat(2) {
            screen.verifies.onNext(Unit)
            clock.pass()
        }
        // Sent as calling code plus digits: "+33" and "6 12 34 56 78" become "33612345678", with
        // the plus and spaces dropped. Both taps send, but only the second, accepted one opens the
        // code step.
        assertEquals(listOf("33612345678", "33612345678"), sent)
        assertEquals(listOf("FR"), codeStepFor)
    }
}
