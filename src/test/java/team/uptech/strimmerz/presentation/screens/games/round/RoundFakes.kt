/*
 * Shared doubles for the round presenter tests: a rule for virtual time, a silent logger and
 * vibration, a sound player that records ids, a view base that logs calls as text, lifeline
 * fixtures, and TestRound. TestRound wraps a started game of one type around a fake gateway. A
 * test attaches its presenter to TestRound's flow and use cases, pushes events with send, and then
 * checks gateway.actions, sounds.played, needed or toastsShown.
 */
package team.uptech.strimmerz.presentation.screens.games.round

import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import team.uptech.strimmerz.data.socket.model.incoming.ToastMessage
import team.uptech.strimmerz.domain.FakeGameGateway
import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase
import team.uptech.strimmerz.domain.game.flow.model.*
import team.uptech.strimmerz.domain.startedGame
import team.uptech.strimmerz.domain.toast.ToastEventsUseCase
import team.uptech.strimmerz.domain.toast.ToastsGatewayInterface
import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface
import team.uptech.strimmerz.utils.Logger

/** Puts RxJava's computation and io schedulers on one TestScheduler: timers run only when a test passes time. */
class VirtualTime : ExternalResource() {
    /**
     * One scheduler serves both hooks, so computation and io timers share one clock.
     */
    private val scheduler = TestScheduler()
    override fun before() {
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        RxJavaPlugins.setIoSchedulerHandler { scheduler }
    }
    /**
     * Resets every RxJava hook so later tests start with the real schedulers.
     */
    override fun after() = RxJavaPlugins.reset()
    /**
     * Runs every task due up to the new time. For example, pass(2000) then pass(1000) fires a 3000
     * ms timer on the second call.
     */
    fun pass(ms: Long) = scheduler.advanceTimeBy(ms, TimeUnit.MILLISECONDS)
}

/**
 * Reads System.currentTimeMillis, so the date is relative to the real clock when the fixture is
 * built, not to the TestScheduler.
 */
fun inMs(ms: Long) = Date(System.currentTimeMillis() + ms)

class Sounds : SoundPlayerInterface {
    // Only play is recorded. Ids are kept in call order, repeats included.
    val played = mutableListOf<Int>()
    override fun create() = Unit
    override fun destroy() = Unit
    override fun load(ids: List<Int>) = Unit
    override fun play(id: Int, loop: Boolean) {
        played += id
    }
    override fun stop(id: Int) = Unit
    override fun stopAll() = Unit
}

val quietLogger = object : Logger {
    override fun logInfo(tag: String, message: String) = Unit
    override fun logError(tag: String, error: Throwable) = Unit
}

val noVibration = object : VibrationManagerInterface {
    override fun vibrateTick() = Unit
    override fun vibrateDoubleTick() = Unit
    override fun vibrateRTBSelectionChange() = Unit
    override fun vibrateConfettiPattern() = Unit
}

/** Records what a presenter tells its view, one line per call. */
abstract class RecordingView : BaseViewInterface {
    /**
     * Each call becomes one string of its parts joined by spaces, with nulls written as "null":
     * say("a", null, 2) gives "a null 2".
     */
    val said = mutableListOf<String>()
    fun say(vararg parts: Any?) {
        said += parts.joinToString(" ")
    }
    /**
     * Passes if the line appears anywhere in said. On failure it prints the whole list.
     */
    fun assertSaid(line: String) = assertTrue("'$line' not in $said", line in said)
    override fun showMessage(message: String) = say("message", message)
    override fun showMessageWithTitle(title: String, message: String) = say("message", title, message)
    override fun showError(error: Throwable) = say("error", error)
    override fun showError(errorMessage: String) = say("error", errorMessage)
}

val lifelineToast = ToastMessage("Use a lifeline?", null, "icon", null, "#000000", "#ffffff", null)
val oneLifeline = Lifelines(1f, "1 left", null, lifelineToast)
val oneLifelineInfo = LifelinesInfo(1f, "1 left", null, lifelineToast)

/** A started game of one type with the app's own flow and use cases around a round presenter. */
class TestRound(type: GameType) {
    // Events sent through send come out of this gateway's events subject, and actions are read
    // back from its actions list.
    val gateway = FakeGameGateway()
    val holder = startedGame(gateway, type)
    // The !! makes construction fail if the started game has no flow.
    val flow = holder.gameFlow()!!
    val sounds = Sounds()
    // The toast gateway never emits.
    private val toasts = ToastEventsUseCase(object : ToastsGatewayInterface {
        override fun getToastEvents() = Observable.never<ToastMessage>()
    })
    // needed subscribes at construction, so it holds every action-needed value from the start of
    // the round.
    val actionNeeded = GameActionNeededUseCase(toasts, Observable.never())
    val markRoundEnded = MarkRoundEndedUseCase(gateway)
    val needed = actionNeeded.actionNeededObservable.test()
    // Also subscribed at construction, so it sees toasts from the whole round.
    val toastsShown = toasts.toastMessages().test()

    // Emits the events on the fake gateway's events subject in argument order.
    fun send(vararg events: GameEvent) = events.forEach { gateway.events.onNext(it) }
}
