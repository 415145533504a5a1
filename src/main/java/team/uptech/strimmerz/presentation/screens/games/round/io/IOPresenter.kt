/*
 * Runs the in-or-out color round screen. When a view attaches, it subscribes to game states,
 * countdown timer events and the view's input streams, and turns them into view updates, sounds,
 * vibration, answer submissions and navigation. handleSpecificState branches on the state type.
 * Each branch rewrites inputProps so that a repeated state does not redo question setup or replay
 * finished animations. Every subscription is added to compositeDisposable, and the sound player
 * lives from construction until detachView stops all sounds.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase
import team.uptech.strimmerz.domain.game.flow.io.IOAnswers
import team.uptech.strimmerz.domain.game.flow.io.IOQuestion
import team.uptech.strimmerz.domain.game.flow.io.IORoundEnded
import team.uptech.strimmerz.domain.game.flow.io.IOSubmitAnswerUseCase
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer
import team.uptech.strimmerz.presentation.base.BasePresenterWithNavigator
import team.uptech.strimmerz.presentation.screens.games.model.VMMapper
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface
import team.uptech.strimmerz.presentation.screens.games.round.SoundUtils
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeature
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeatureInterface
import team.uptech.strimmerz.utils.DateUtils
import team.uptech.strimmerz.utils.Logger
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError

class IOPresenter(
    private val gameFlow: GameFlow,
    private val observeScheduler: Scheduler,
    private val ioSubmitAnswerUseCase: IOSubmitAnswerUseCase,
    private val soundPlayer: SoundPlayerInterface,
    private val logger: Logger,
    private val gameActionNeededUseCase: GameActionNeededUseCase,
    private val markRoundEndedUseCase: MarkRoundEndedUseCase
) : BasePresenterWithNavigator<IOViewInterface, IONavigator>() {

    /**
     * Carries the current question id, the picked color and the two "animation already played"
     * flags from one state to the next. It is always replaced with a copy, never mutated.
     */
    private var inputProps: IOViewInterface.InputProps = IOViewInterface.InputProps.defaultInstance()

    /**
     * One timer per presenter, kept across view attach cycles, so attachView can tell whether a
     * countdown is still running.
     */
    private val timer = TimerFeature()

    init {
        // The player is created here, before attachView or any state can ask it to play.
        soundPlayer.create()
    }

    override fun attachView(attachedView: IOViewInterface?) {
        super.attachView(attachedView)

        // A countdown may still be running when a view re-attaches. detachView stopped every
        // sound, so the looping question timer sound is restarted here.
        if (timer.isTimerInProgress()) {
            playQuestionTimerSound()
        }

        gameFlow
            .gameStates()
            .observeOn(observeScheduler)
            .distinctUntilChanged()
            .subscribe({
                // distinctUntilChanged above drops a state only when it equals the one just before
                // it, so a different state object with the same question still lands here.
                handleSpecificState(it)
            },
            { handleError(it) }).disposedBy(compositeDisposable)

        timer.timerEvents()
            .observeOn(observeScheduler)
            .subscribe({
                when (it) {
                    TimerFeatureInterface.TimerEvent.TimerStarted -> {
                        playQuestionTimerSound()
                    }
                    TimerFeatureInterface.TimerEvent.TimerEnded -> {
                        stopQuestionTimerSound()
                        // Order matters: the looping timer sound stops before the "timer ends"
                        // sound and the double vibration play.
                        handleQuestionTimeEnded()
                        view?.showTimeIsUp()
                    }
                    TimerFeatureInterface.TimerEvent.TimerInterrupted -> {
                        stopQuestionTimerSound()
                    }
                    is TimerFeatureInterface.TimerEvent.Tick -> {
                        // Each tick shows the seconds left. In the last five seconds it also
                        // pulses, ticks and vibrates: 3 seconds left triggers all three, while 5
                        // seconds left triggers none.
                        view?.updateQuestionProgress(it.secondsLeft, null, shouldPlayPulseAnimation(it.secondsLeft))
                        if (shouldPlayPulseAnimation(it.secondsLeft)) {
                            soundPlayer.play(SoundUtils.TIMER_TICK)
                        }

                        if(shouldVibrate(it.secondsLeft)) {
                            attachedView?.vibrateTick()
                        }
                    }
                    is TimerFeatureInterface.TimerEvent.ProgressChanged -> {
                        // Progress-only update. Seconds are passed as null so the view keeps its
                        // shown number, and there is no pulse.
                        view?.updateQuestionProgress(null, it.progress, false)

                    }
                }
            }, { handleError(it) }).disposedBy(compositeDisposable)

        attachedView?.colorPickedEvents()?.let {
            it
                .doOnNext {
                    soundPlayer.play(SoundUtils.IO_COLOR_SELECTED)
                }
                .subscribe({
                    // The pick is only stored here. The timer scheduled in the ColorPick branch
                    // submits it when question time runs out.
                    inputProps = inputProps.copy(pickedColor = it)
                }, {
                    handleError(it)
                })
                .disposedBy(compositeDisposable)
        }

        attachedView?.inOrOutAnsweredEvents()?.let {
            it.doOnNext {
                // The sound plays for every tap before the throttle. Two taps within
                // THROTTLE_LENGTH milliseconds both make a sound, but only the first is submitted.
                if (it == IOViewInterface.InOrOutAnswer.IN) {
                    soundPlayer.play(SoundUtils.IO_STAY_IN)
                } else {
                    soundPlayer.play(SoundUtils.IO_CASH_OUT)
                }
            }
                .map { it.text }
                .throttleFirst(THROTTLE_LENGTH, TimeUnit.MILLISECONDS)
                .flatMap {
                    // Errors are reported and swallowed for each request, so one failed submission
                    // does not end the outer tap stream.
                    return@flatMap ioSubmitAnswerUseCase.submitAnswer(it).toObservable()
                        .observeOn(observeScheduler)
                        .doOnError { error -> handleError(error) }
                        .onErrorResumeNext(Observable.empty())
                }
                .observeOn(observeScheduler)
                .subscribe({
                }, {
                    handleError(it)
                })
                .disposedBy(compositeDisposable)
        }

        attachedView?.wheelRotationEvents()?.let {
            it.subscribe({
                // Only SPIN events make a sound; any other wheel event is ignored.
                if(it == IOViewInterface.WheelSpinningEvent.SPIN)
                    soundPlayer.play(SoundUtils.IO_WHEEL_BEEP)
            }, {
                handleError(it)
            }).disposedBy(compositeDisposable)
        }
    }

    private fun runProgressForQuestion(timerFinishesAt: Date) {
        // Starts the shared timer toward the server-given end date. Its TimerStarted event then
        // starts the looping sound.
        timer.startTimer(timerFinishesAt)
    }

    /**
     * 0..4 includes 4, and VIBRATION_SECONDS (0 until 5) is the same five values, so pulse and
     * vibration happen on the same ticks.
     */
    private fun shouldPlayPulseAnimation(seconds: Int) = PULSE_ANIMATION_SECONDS.contains(seconds)
    private fun shouldVibrate(seconds: Int) = VIBRATION_SECONDS.contains(seconds)

    private fun handleQuestionTimeEnded() {
        soundPlayer.play(SoundUtils.QUESTION_TIMER_ENDS)
        view?.vibrateDoubleTick()
    }

    private fun playQuestionTimerSound() {
        soundPlayer.play(SoundUtils.QUESTION_TIMER, true)
    }

    private fun stopQuestionTimerSound() {
        soundPlayer.stop(SoundUtils.QUESTION_TIMER)
    }

    private fun handleSpecificState(it: GameState) {
        if (it is IOQuestion.ColorPick) {

            // This runs on every ColorPick emission, including repeats of the same question.
            gameActionNeededUseCase.questionReceived(it.time)

            // Clearing both flags lets the next answers spin and round-end animations play.
            inputProps = inputProps.copy(hasPlayedEndRoundAnimation = false, hasPlayedAnswersSpinningAnimation = false)

            // Unlike InOrOut, the timer is restarted on every ColorPick state, not only for a new
            // question id.
            runProgressForQuestion(it.time)

            // Only a new question id shows the ladder (reversed before display) and the question,
            // and schedules the single automatic submission.
            if (inputProps.questionId != it.questionId) {
                view?.let { view ->
                    view.showPrizeLadder(
                        it.ioContext.prizeLadder.map { element -> VMMapper.toPrizeLadderElementVM(element, it.ioContext.roundId) }.reversed())
                }

                view?.showColorPickQuestion(it.ioContext.colors, it.time, true, it.virtualPrize)

                // Submit the picked color once the question time is over
                Observable.timer(DateUtils.timeLeftTillDate(it.time), TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .subscribe {
                        // inputProps is read when the timer fires, so the last color picked before
                        // time ran out is sent. If no color was picked, nothing is submitted. This
                        // runs on Schedulers.io.
                        inputProps.pickedColor?.let { ioSubmitAnswerUseCase.submitAnswer(it).subscribe({}, { error -> logError(error) }) }
                    }.disposedBy(compositeDisposable)
            }

            // The id is stored after the comparison above, so the next state with the same id
            // skips the one-time setup.
            inputProps = inputProps.copy(questionId = it.questionId)

        } else if (it is IOQuestion.InOrOut) {

            gameActionNeededUseCase.questionReceived(it.time)

            // Clears the color from the previous color pick so the delayed ColorPick submission
            // has nothing stale to send.
            inputProps = inputProps.copy(pickedColor = null, hasPlayedEndRoundAnimation = false, hasPlayedAnswersSpinningAnimation = false)

            if (inputProps.questionId != it.questionId) {
                runProgressForQuestion(it.time)
            }

            // A previous answer is shown as preselected only when it is a StringAnswer that maps
            // to an option; otherwise null is passed.
            val choice = it.ioContext.latestAnswer

            view?.showInOrOutQuestion(
                it.usersRemaining,
                true,
                if (choice is UserAnswer.StringAnswer)
                    IOViewInterface.InOrOutAnswer.answerOptionForStringValue(choice.value)
                else null,
                it.choiceReplacement
            )

            inputProps = inputProps.copy(questionId = it.questionId)

        } else if (it is IOAnswers) {

            if (it.userColor == null) {
                logger.logInfo("IO_GAME", "MY_COLOR = NULL")
            }

            inputProps = inputProps.copy(questionId = null, pickedColor = null, hasPlayedEndRoundAnimation = false)

            // The spin animation runs only if it has not played yet for these answers. The
            // callback picks the sound by comparing the final color with the user's color.
            view?.showAnswers(it.userColor, it.wheel, it.finalColor, it.spinIndex, it.spinDuration, it.questionBufferTime, !inputProps.hasPlayedAnswersSpinningAnimation, it.virtualPrize) {
                if (it.finalColor == it.userColor) {
                    soundPlayer.play(SoundUtils.IO_COLOR_CORRECT)
                } else {
                    soundPlayer.play(SoundUtils.IO_COLOR_ELIMINATED)
                }
            }

            view?.setRoundInfoBgColor(it.userColor)

            // Set after showAnswers, so later repeats of this state show the result without
            // spinning again.
            inputProps = inputProps.copy(hasPlayedAnswersSpinningAnimation = true)

        } else if (it is IORoundEnded) {

            inputProps = inputProps.copy(questionId = null, pickedColor = null, hasPlayedAnswersSpinningAnimation = false)

            // Percentages are truncated toward zero: 3 in and 1 out give 75 and 25, while 1 in and
            // 2 out give 33 and 66. With no users at all, 0/0 is NaN, which converts to 0.
            navigator?.showRoundResult(
                listOf(
                    UserRoundStatsVM("Staying In", it.usersIn, (it.usersIn.toFloat() / (it.usersOut + it.usersIn).toFloat() * 100).toInt()),
                    UserRoundStatsVM("Cashed Out", it.usersOut, (it.usersOut.toFloat() / (it.usersOut + it.usersIn).toFloat() * 100).toInt())
                    ),
                !inputProps.hasPlayedEndRoundAnimation,
                it.splitAmount,
                it.prize
            )

            inputProps = inputProps.copy(hasPlayedEndRoundAnimation = true)

            // The result is hidden 600 ms before the round buffer ends. If less time than that is
            // left, the negative delay makes the timer fire at once.
            Observable.timer(DateUtils.timeLeftTillDate(it.roundBufferTime) - TIME_FOR_END_ROUND_ANIMATIONS, TimeUnit.MILLISECONDS)
                .observeOn(observeScheduler)
                .subscribe({
                    navigator?.hideRoundResult()
                }, {
                    logError(it)
                }).disposedBy(compositeDisposable)

            // There is no observeOn here, so roundEnded runs on the timer's default computation
            // thread when the buffer time is reached.
            Observable.timer(DateUtils.timeLeftTillDate(it.roundBufferTime), TimeUnit.MILLISECONDS)
                .subscribe({
                    markRoundEndedUseCase.roundEnded()
                }, {
                    logError(it)
                }).disposedBy(compositeDisposable)
        }
    }

    override fun detachView() {
        // Clearing questionId makes a re-attached view that receives the same question again
        // redraw it and schedule a new submission.
        soundPlayer.stopAll()
        inputProps = inputProps.copy(questionId = null)
        super.detachView()
    }

    companion object {
        // The time for the end round animations
        const val TIME_FOR_END_ROUND_ANIMATIONS: Long = 600
        /**
         * The value can be changed only from inside this class, and JvmStatic exposes it as a
         * static member to Java.
         */
        @JvmStatic
        var THROTTLE_LENGTH: Long = 200
            private set

        private val PULSE_ANIMATION_SECONDS = 0..4
        private val VIBRATION_SECONDS = 0 until 5
    }
}
