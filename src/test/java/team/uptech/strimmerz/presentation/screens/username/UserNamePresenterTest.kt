/*
 * Attaches UserNamePresenter before each test, using a user gateway that records each saved name
 * and answers with the next queued Single from answers. The navigator counts closeItself calls in
 * closed. Tests push typed names and finish clicks through the screen's subjects and read the last
 * UserNameProps rendered. finish() emits a click and then calls clock.pass().
 */
package team.uptech.strimmerz.presentation.screens.username

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.auth.model.SaveUserNameResult
import team.uptech.strimmerz.domain.unimplemented
import team.uptech.strimmerz.domain.user.SaveUserNameUseCase
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.presentation.RxClock
import team.uptech.strimmerz.presentation.ShownErrors

/** Choosing a user name. Robolectric: the error path logs through android.util.Log. */
@RunWith(RobolectricTestRunner::class)
class UserNamePresenterTest {

    @get:Rule
    val clock = RxClock()

    private val saved = mutableListOf<String>()
    /**
     * Each save takes the next queued answer in order. A save with nothing queued throws from
     * removeAt(0).
     */
    private val answers = mutableListOf<Single<SaveUserNameResult>>()
    private var closed = 0
    /**
     * An anonymous object, so its subjects and rendered list are reachable only through this
     * field.
     */
    private val screen = object : ShownErrors(), UserNameViewInterface {
        val rendered = mutableListOf<UserNameProps>()
        val names = PublishSubject.create<String>()
        val finishes = PublishSubject.create<Unit>()
        override fun render(props: UserNameProps) { rendered += props }
        override fun userNameChanges() = names
        override fun finishClicks() = finishes
    }

    @Before
    fun attach() {
        val users = object : UserGatewayInterface by unimplemented() {
            override fun saveUserName(userName: String, referralCode: String?): Single<SaveUserNameResult> {
                saved += userName
                return answers.removeAt(0)
            }
        }
        // The trampoline runs the save and its result on the calling thread, inside finish().
        UserNamePresenter(SaveUserNameUseCase(users), Schedulers.trampoline()).apply {
            attachNavigator(object : UserNameNavigator {
                override fun closeItself() { closed++ }
            })
            attachView(screen)
        }
    }

    private fun finish() {
        screen.finishes.onNext(Unit)
        clock.pass()
    }

    @Test
    fun finishIsOfferedOnlyForANonBlankName() {
        // A name of only spaces counts as blank, so finish stays disabled until real text is
        // typed.
        screen.names.onNext("  ")
        assertFalse(screen.rendered.last().finishBtnEnabled)
        screen.names.onNext("ann")
        assertTrue(screen.rendered.last().finishBtnEnabled)
    }

    @Test
    fun savedNameClosesTheScreen() {
        // A successful answer is expected to close the screen exactly once and to save the last
        // typed name.
        answers += Single.just(SaveUserNameResult(true))
        screen.names.onNext("ann")
        finish()
        assertEquals(listOf("ann"), saved)
        assertEquals(1, closed)
    }

    @Test
    fun refusalShowsItsMessageOnceAndTheNextEditClearsIt() {
        // The first save is refused with a message and the second fails with an exception. The
        // error is rendered both times, but only the refusal carries a message. The screen never
        // closes.
        answers += listOf(Single.just(SaveUserNameResult(false, "Name taken")), Single.error(RuntimeException("offline")))
        screen.names.onNext("ann")
        finish()
        assertEquals("Name taken", screen.rendered.last().error!!.message)
        // Typing after a refusal is expected to remove the shown error before any new save.
        screen.names.onNext("ann2")
        assertNull(screen.rendered.last().error)
        finish()
        assertNull(screen.rendered.last().error!!.message)
        assertEquals(0, closed)
    }
}
