/*
 * Tests the in-or-out round presenter across color picks, the answer wheel, in-or-out choices and
 * the round end. attach() wires the presenter to a round of type IN_OR_OUT with a fake that serves
 * as both view and navigator. Both questions refer to round r2 of a two-step ladder. Tests send
 * events, pass virtual time and check the logged view lines, the submitted actions and the sound
 * ids. The wheel's end listener is kept, so a test can finish the spin animation by hand.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import team.uptech.strimmerz.domain.game.flow.io.ChoiceReplacement
import team.uptech.strimmerz.domain.game.flow.io.IOSubmitAnswerUseCase
import team.uptech.strimmerz.domain.game.flow.model.*
import team.uptech.strimmerz.domain.game.flow.model.Round as RoundModel
import team.uptech.strimmerz.domain.userGateway
import team.uptech.strimmerz.presentation.screens.games.round.*

class IOPresenterTest {

    // Logs each view call as a line, ignores progress and vibration calls, and stores the wheel's
    // end listener.
    private class View : RecordingView(), IOViewInterface, IONavigator {
        val colorsPicked = PublishSubject.create<String>()
        val inOrOut = PublishSubject.create<IOViewInterface.InOrOutAnswer>()
        /**
         * Replaced by the listener from the latest showAnswers call. Until then it does nothing.
         */
        var spinEnded: () -> Unit = {}
        override fun updateQuestionProgress(secondsLeft: Int?, progressPercent: Int?, shouldPlayPulseAnimation: Boolean) = Unit
        override fun showTimeIsUp() = say("timeIsUp")
        override fun showColorPickQuestion(colors: List<String>, time: Date, isPlaying: Boolean, virtualPrize: String?) =
            say("colors", colors, virtualPrize)
        override fun colorPickedEvents() = colorsPicked
        override fun showInOrOutQuestion(usersRemaining: Int, isPlaying: Boolean, userAnswer: IOViewInterface.InOrOutAnswer?, choiceReplacement: ChoiceReplacement?) =
            say("inOrOut", usersRemaining, userAnswer)
        override fun inOrOutAnsweredEvents() = inOrOut
        override fun vibrateDoubleTick() = Unit
        override fun vibrateTick() = Unit
        override fun showAnswers(
            userColor: String?, wheel: List<WheelElement>, finalColor: String, spinIndex: Int, spinDuration: Long, time: Date,
            shouldAnimate: Boolean, virtualPrize: String?, endAnimationListener: () -> Unit
        ) {
            say("answers", userColor, finalColor, spinIndex, shouldAnimate)
            spinEnded = endAnimationListener
        }
        /**
         * Never emits, so these tests give no wheel rotation input.
         */
        override fun wheelRotationEvents() = Observable.never<IOViewInterface.WheelSpinningEvent>()
        /**
         * Each ladder entry is logged as prize:selected.
         */
        override fun showPrizeLadder(prizeLadder: List<PrizeLadderElementVM>) = say("ladder", prizeLadder.map { "${it.prize}:${it.selected}" })
        override fun setRoundInfoBgColor(value: String?) = say("roundInfoColor", value)
        override fun show(round: RoundModel) = say("show")
        override fun hide() = say("hide")
        override fun showRoundResult(usersStats: List<UserRoundStatsVM>, shouldAnimate: Boolean, splitAmount: String, prize: String) =
            say("result", usersStats, shouldAnimate, splitAmount, prize)
        override fun hideRoundResult() = say("hideResult")
    }

    @get:Rule
    val time = VirtualTime()
    private val round = TestRound(GameType.IN_OR_OUT)
    private val view = View()
    // r1 is finished and r2 upcoming. The events below name r2, so r2 is the selected entry.
    private val ladder = listOf(PrizeLadderElement.Finished("$10", "r1", "red"), PrizeLadderElement.Upcoming("$20", "r2", listOf("red", "blue")))
    // The answer deadline is 3000 ms ahead, and the virtual prize is "car".
    private val colorPick = IOQuestionColorPickerEvent("g1", "r2", "q1", listOf("red", "blue"), ladder, inMs(3000), true, "car", null)
    // The view gets blue as the user color, red as the final color and spin index 2.
    private val spun = IODisplayAnswerEvent("g1", "q1", "blue", listOf(WheelElement("red", 3)), 2, 3000L, "red", ladder, "r2", "car")

    @Before
    fun attach() {
        with(round) {
            IOPresenter(flow, Schedulers.trampoline(), IOSubmitAnswerUseCase(gateway, userGateway(), holder), sounds, quietLogger,
                actionNeeded, markRoundEnded).apply {
                attachView(this@IOPresenterTest.view)
                attachNavigator(this@IOPresenterTest.view)
            }
        }
    }

    @Test
    fun colorPickShowsTheLadderTopDownWithTheCurrentRoundSelected() {
        // The ladder is logged top-down, so $20 (r2, selected) comes before $10. It is logged
        // before the colors, which carry the prize.
        round.send(colorPick)
        // A color pick question also marks an action as needed.
        assertEquals(listOf("ladder [$20:true, $10:false]", "colors [red, blue] car"), view.said)
        assertEquals(listOf(true), round.needed.values())
    }

    @Test
    fun pickedColorIsSentWhenTheQuestionTimeIsOver() {
        round.send(colorPick)
        // Picking only stores the color. Nothing is sent at 2000 ms, and the submit happens once
        // the 3000 ms deadline passes.
        view.colorsPicked.onNext("blue")
        time.pass(2000)
        assertEquals(emptyList<Any>(), round.gateway.actions)
        time.pass(1000)
        assertEquals(listOf(SubmitAnswer("g1", "q1", "ann", null, "blue")), round.gateway.actions)
        // The first sound played is id 9.
        assertEquals(9, round.sounds.played.first())
    }

    @Test
    fun wheelSpinsOnTheAnswersAndEndsWithTheLosingSound() {
        round.send(colorPick, spun)
        // The wheel is shown with animation, and the round info background takes the color blue.
        assertEquals(listOf("answers blue red 2 true", "roundInfoColor blue"), view.said.takeLast(2))
        // Finishing the spin by hand plays id 11.
        view.spinEnded()
        assertEquals(11, round.sounds.played.last())
    }

    @Test
    fun inOrOutChoiceIsSubmittedAsItsText() {
        // The in-or-out question reports 12 players left and no earlier choice, which logs
        // "inOrOut 12 null".
        round.send(colorPick, spun, IOQuestionInOrOutEvent("g1", "r2", "q2", ladder, 12, inMs(5000), true, null, null))
        view.assertSaid("inOrOut 12 null")
        // IN is sent as the text "in" with a null index, and plays id 13.
        view.inOrOut.onNext(IOViewInterface.InOrOutAnswer.IN)
        assertEquals(listOf(SubmitAnswer("g1", "q2", "ann", null, "in")), round.gateway.actions)
        assertEquals(13, round.sounds.played.last())
    }

    @Test
    fun roundEndShowsWhoStayedAndWhoCashedOutAndEndsTheRoundAfterTheBuffer() {
        // 3 staying and 1 cashed out make 4 players, shown as 75 and 25 percent, with split $5 and
        // prize $20.
        round.send(IOEndRoundEvent("g1", "$20", 3, 1, "$5", true, inMs(5000)))
        assertEquals(
            listOf("result [UserRoundStatsVM(title=Staying In, count=3, percentage=75), UserRoundStatsVM(title=Cashed Out, count=1, percentage=25)] true $5 $20"),
            view.said
        )
        // The result is hidden by 4500 ms, but EndRound is sent only after the 5000 ms end,
        // checked at 5100.
        time.pass(4500)
        view.assertSaid("hideResult")
        assertEquals(emptyList<Any>(), round.gateway.actions)
        time.pass(600)
        assertEquals(listOf(EndRound), round.gateway.actions)
    }
}
