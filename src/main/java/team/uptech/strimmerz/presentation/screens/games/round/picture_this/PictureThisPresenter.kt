/*
 * Runs one round of a letter-guessing game: it turns game states from GameFlow, ticks from a
 * countdown timer and letters typed in the view into view calls, sounds, vibration and use-case
 * calls. attachView must run before anything reaches the view. It subscribes to states, timer
 * events and letter submissions, and all their results are observed on observeScheduler. State
 * handlers share a few fields: the deadline the timer was started with, the question on screen,
 * and flags that keep round-result and lifeline animations from replaying. A wrong letter starts a
 * separate millisecond countdown that blocks answers until it runs out or a correct letter
 * arrives.
 */
package team.uptech.strimmerz.presentation.screens.games.round.picture_this

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import team.uptech.strimmerz.data.socket.model.incoming.ToastMessage
import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase
import team.uptech.strimmerz.domain.game.flow.picture_this.PTAnswerResponse
import team.uptech.strimmerz.domain.game.flow.picture_this.PTDisplayAnswer
import team.uptech.strimmerz.domain.game.flow.picture_this.PTEndRound
import team.uptech.strimmerz.domain.game.flow.picture_this.PTFinishWaitingUseCase
import team.uptech.strimmerz.domain.game.flow.picture_this.PTQuestion
import team.uptech.strimmerz.domain.game.flow.picture_this.PTQuestionAnswered
import team.uptech.strimmerz.domain.game.flow.picture_this.PTSendAnswerUseCase
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface
import team.uptech.strimmerz.presentation.screens.games.round.SoundUtils
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeature
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeatureInterface.TimerEvent.ProgressChanged
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeatureInterface.TimerEvent.Tick
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeatureInterface.TimerEvent.TimerEnded
import team.uptech.strimmerz.utils.DateUtils
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError
import java.util.Date
import java.util.concurrent.TimeUnit

class PictureThisPresenter(
    private val gameFlow: GameFlow,
    private val observeScheduler: Scheduler,
    private val soundPlayer: SoundPlayerInterface,
    private val ptSendAnswerUseCase: PTSendAnswerUseCase,
    private val ptFinishWaitingUseCase: PTFinishWaitingUseCase,
    private val gameActionNeededUseCase: GameActionNeededUseCase,
    private val markRoundEndedUseCase: MarkRoundEndedUseCase
) : BasePresenter<PictureThisViewInterface>() {
    /**
     * Non-null only while a wrong-answer countdown runs. shouldRunIncorrectTimer treats null as
     * "none running", so every path that ends the countdown must dispose it and set it back to
     * null.
     */
    private var incorrectAnswerDisposable: Disposable? = null

    /**
     * Pending call to markRoundEnded for the latest round-end state. It is kept so a newer
     * round-end state can cancel it.
     */
    private var roundEndedTimer: Disposable? = null
    private val answersSubject: PublishSubject<String> = PublishSubject.create<String>()
    /**
     * Id of the question last passed to the view, so repeated states for the same question do not
     * redraw it.
     */
    private var currentQuestionId: String? = null
    /**
     * Deadline the running timer was started with. A state carrying a different deadline restarts
     * the timer. Null after the answer is shown, the round ends or time runs out, so any later
     * deadline counts as changed.
     */
    private var currentTime: Date? = null
    /**
     * Milliseconds left in the wrong-answer countdown, lowered by MILLIS_FOR_INCORRECT_TIMER on
     * each tick.
     */
    private var timeLeftForIncorrectTimer: Long? = null
    /**
     * Passed negated to showRoundResult, so only the first round-result display after a reset is
     * animated.
     */
    private var hasAnimatedRoundResult = false
    private val timer = TimerFeature()

    init {
        // The player is created once per presenter, while detachView only stops playback.
        soundPlayer.create()
    }

    override fun attachView(viewInterface: PictureThisViewInterface?) {
        super.attachView(viewInterface)
        // distinctUntilChanged drops a state equal to the one before it, so a repeated emission
        // does not replay sounds or view updates.
        var d = gameFlow.gameStates()
            .observeOn(observeScheduler)
            .distinctUntilChanged()
            .subscribe(::handleSpecificState) { e: Throwable ->
                handleError(
                    e
                )
            }
        d?.disposedBy(compositeDisposable)

        d = timer.timerEvents()
            .observeOn(observeScheduler)
            .subscribe({ event ->
                if (event is TimerEnded) {
                    handleQuestionTimeEnded()
                    view?.showTimeIsUp()
                } else if (event is Tick) {
                    // The pulse flag is true for 4 down to 0 seconds left.
                    view?.updateQuestionProgress(
                        event.secondsLeft,
                        null,
                        shouldPlayPulseAnimation(event.secondsLeft)
                    )
                    // Either this branch or the one below plays TIMER_TICK, so every tick plays it
                    // exactly once. At 5 seconds left, the final-5-seconds sound plays as well.
                    if (shouldPlayPulseAnimation(event.secondsLeft)) {
                        soundPlayer.play(SoundUtils.TIMER_TICK)
                    }
                    if (event.secondsLeft == 5) {
                        playLastFiveSecondsSound()
                    }
                    if (!shouldPlayPulseAnimation(event.secondsLeft)) {
                        playSoundOnSecondInTimer()
                    }
                    if (shouldVibrate(event.secondsLeft)) {
                        // Vibration goes through the viewInterface argument rather than the view
                        // field.
                        viewInterface?.vibrateTick()
                    }
                } else if (event is ProgressChanged) {
                    view?.updateQuestionProgress(null, event.progress, false)
                }
            }){ e: Throwable ->
                handleError(
                    e
                )
            }

        d.disposedBy(compositeDisposable)

        // On reattach with no wrong-answer countdown running, the view's countdown display is
        // cleared. A running countdown keeps driving it.
        if (incorrectAnswerDisposable == null) {
            view?.stopIncorrectTimer()
        }

        // flatMap sends letters concurrently, so replies need not come back in order. An error
        // from one submission is reported and skipped, so later letters are still sent.
        d = answersSubject
            .flatMap { answer ->
                ptSendAnswerUseCase.submitLetter(answer).toObservable()
                    .observeOn(observeScheduler)
                    .doOnError { e: Throwable -> handleError(e) }
                    .onErrorResumeNext(Observable.empty())
            }
            .observeOn(observeScheduler)
            .subscribe({ }) { e: Throwable ->
                handleError(
                    e
                )
            }

        d.disposedBy(compositeDisposable)

        // Subscribed after the answersSubject pipeline, so letters emitted here already have a
        // subscriber.
        viewInterface?.letterEnteredEvents()?.subscribe { answersSubject.onNext(it) }
            ?.disposedBy(compositeDisposable)
    }

    private fun runProgressForQuestion(timerFinishesAt: Date) {
        timer.startTimer(timerFinishesAt)
    }

    private fun shouldPlayPulseAnimation(secondsLeft: Int): Boolean =
        secondsLeft in PULSE_ANIMATION_SECONDS

    private fun shouldVibrate(secondsLeft: Int): Boolean {
        return secondsLeft in VIBRATION_SECONDS
    }

    /**
     * Dispatches each state. The first three compare the state's deadline with currentTime to
     * detect a deadline the server moved.
     */
    private fun handleSpecificState(gameState: GameState) {
        when (gameState) {
            is PTQuestion -> {
                // Cleared so the next round-end state can show its lifeline toast again.
                hasShownLifelinesMessage = false

                gameActionNeededUseCase.questionReceived(gameState.ptContext.timeToAnswerQuestion)

                showQuestionIfNotAlreadyShown(
                    gameState.ptContext.questionId,
                    gameState.ptContext.word,
                    gameState.ptContext.roundName
                )

                // The deadline is recorded here, so the check below stays quiet for the first
                // question. Example: first question with deadline T starts the timer and sets
                // currentTime to T, and the check below sees T equal to T. A later question with
                // T2 skips this block and restarts the timer below with the early-end sound.
                if (!timer.isTimerInProgress()) {
                    runProgressForQuestion(gameState.ptContext.timeToAnswerQuestion)
                    currentTime = gameState.ptContext.timeToAnswerQuestion
                }

                resetRoundResultAnimations()

                // Submits the word once every slot is non-empty. An empty list also counts as
                // complete.
                if (isWordComplete(gameState.ptContext.word)) {
                    ptSendAnswerUseCase.submitWord(gameState.ptContext.word)
                }

                if (gameState.ptContext.timeToAnswerQuestion != currentTime) {
                    currentTime = gameState.ptContext.timeToAnswerQuestion
                    timer.stopTimer()
                    runProgressForQuestion(gameState.ptContext.timeToAnswerQuestion)
                    soundPlayer.play(SoundUtils.PT_END_ROUND_EARLY, false)
                }
            }
            is PTAnswerResponse -> {
                hasShownLifelinesMessage = false

                // A moved deadline restarts the timer and returns, so letter feedback for this
                // state is skipped.
                if (gameState.ptContext.timeToAnswerQuestion != currentTime) {
                    currentTime = gameState.ptContext.timeToAnswerQuestion
                    timer.stopTimer()
                    runProgressForQuestion(gameState.ptContext.timeToAnswerQuestion)
                    soundPlayer.play(SoundUtils.PT_END_ROUND_EARLY, false)
                    return
                }

                handleAnswerResponseState(gameState)
            }
            is PTQuestionAnswered -> {
                hasShownLifelinesMessage = false

                if (gameState.ptContext.timeToAnswerQuestion != currentTime) {
                    currentTime = gameState.ptContext.timeToAnswerQuestion
                    timer.stopTimer()
                    runProgressForQuestion(gameState.ptContext.timeToAnswerQuestion)
                    soundPlayer.play(SoundUtils.PT_END_ROUND_EARLY, false)
                    return
                }

                handleQuestionAnswered(gameState)
            }

            is PTDisplayAnswer -> {
                currentTime = null
                hasShownLifelinesMessage = false

                resetRoundResultAnimations()
                soundPlayer.play(SoundUtils.PT_CORRECT_ANSWER, false)
                // isUserStillInGame is passed twice, as the first and third arguments.
                view?.showAnswer(
                    gameState.isUserStillInGame,
                    gameState.correctAnswer.map { it.toString() },
                    gameState.isUserStillInGame
                )
            }

            is PTEndRound -> {
                currentTime = null

                handleEndRoundState(gameState)
            }
        }
    }

    private fun handleAnswerResponseState(gameState: PTAnswerResponse) {
        view?.showIsLetterCorrect(
            gameState.letter,
            gameState.correct,
            gameState.ptContext.word,
            false,
            gameState.message
        )

        // A correct letter ends any wait. Disposing the countdown also re-enables answers through
        // its doOnDispose.
        if (gameState.correct) {
            ptFinishWaitingUseCase.finishWaiting()
            incorrectAnswerDisposable?.dispose()
            incorrectAnswerDisposable = null
            view?.stopIncorrectTimer()
            view?.setAnswersEnabled(true)
        }

        resetRoundResultAnimations()

        showQuestionIfNotAlreadyShown(
            gameState.ptContext.questionId,
            gameState.ptContext.word,
            gameState.ptContext.roundName
        )

        runQuestionTimerIfNeeded(gameState.ptContext.timeToAnswerQuestion)

        // A wrong letter during a running countdown does not restart or extend it.
        if (!gameState.correct && shouldRunIncorrectTimer()) {
            runIncorrectTimer(gameState.timeToWait)
        }
    }

    private fun isWordComplete(word: List<String>) = word.none(String::isEmpty)

    private fun handleQuestionAnswered(gameState: PTQuestionAnswered) {
        playAnswerResponseSounds(true, true)
        view?.showWonRound(gameState.ptContext.word, gameState.message)
    }

    /**
     * A correct letter plays one of two sounds, depending on whether the round is finished. A
     * wrong letter always plays the incorrect sound.
     */
    private fun playAnswerResponseSounds(correct: Boolean, roundFinished: Boolean) {
        if (correct) {
            if (roundFinished) {
                soundPlayer.play(SoundUtils.PT_CORRECT_ANSWER, false)
            } else {
                soundPlayer.play(SoundUtils.PT_CORRECT_LETTER, false)
            }
        } else {
            soundPlayer.play(SoundUtils.PT_INCORRECT_LETTER, false)
        }
    }

    private fun runQuestionTimerIfNeeded(time: Date) {
        if (!timer.isTimerInProgress()) {
            runProgressForQuestion(time)
        }
    }

    private fun shouldRunIncorrectTimer(): Boolean {
        return incorrectAnswerDisposable == null
    }

    /**
     * Example: timeToWait 3 sets a 3000 ms maximum. Ticks come at 0, 30, 60… ms, and each tick
     * subtracts 30, so the first tick leaves 2970. The hundredth tick, at 2970 ms, reaches 0 and
     * finishes the wait.
     */
    private fun runIncorrectTimer(timeToWait: Int) {
        timeLeftForIncorrectTimer = timeToWait * 1000L
        view?.setMaxForIncorrectAnswer(timeLeftForIncorrectTimer?.toInt() ?: 0)
        incorrectAnswerDisposable =
            Observable.interval(0, MILLIS_FOR_INCORRECT_TIMER, TimeUnit.MILLISECONDS)
                .map { it * MILLIS_FOR_INCORRECT_TIMER }
                .subscribeOn(Schedulers.io())
                .observeOn(observeScheduler)
                .doOnDispose {
                    view?.setAnswersEnabled(true)
                }
                .subscribe({
                    // Seconds left are only reported on the tick that crosses a whole-second boundary
                    var text: Int? = null
                    // The condition fails only when adding 30 wraps past a multiple of 1000. For
                    // example, it=990 gives 990 < 20, so text stays null. it=1020 gives text 3 - 1
                    // = 2, and it=0 gives 3.
                    if (it % 1000 < (it + MILLIS_FOR_INCORRECT_TIMER) % 1000) {
                        text = timeToWait - (it / 1000).toInt()
                    }
                    timeLeftForIncorrectTimer =
                        if (timeLeftForIncorrectTimer == null) 0 else timeLeftForIncorrectTimer!! - MILLIS_FOR_INCORRECT_TIMER
                    view?.showIncorrectAnswerTimeLeft(
                        text,
                        timeLeftForIncorrectTimer?.toInt() ?: 0
                    )
                    // Elvis binds tighter than <=, so this reads (compare ?: 0) <= 0. The
                    // countdown ends once the remaining time is zero or below.
                    if (timeLeftForIncorrectTimer?.compareTo(0) ?: 0 <= 0) {
                        ptFinishWaitingUseCase.finishWaiting()
                        view?.stopIncorrectTimer()
                        // Disposing runs doOnDispose, which re-enables answers.
                        incorrectAnswerDisposable?.dispose()
                        incorrectAnswerDisposable = null
                    }
                }) {
                    handleError(it)
                }
    }

    private fun shouldShowQuestion(newQuestionId: String?) = currentQuestionId != newQuestionId


    /**
     * Any round result is always hidden, but the question is redrawn only when its id changes. The
     * id is then recorded either way.
     */
    private fun showQuestionIfNotAlreadyShown(
        newQuestionId: String,
        word: List<String>,
        roundName: String
    ) {
        view?.hideRoundResult()
        if (shouldShowQuestion(newQuestionId)) {
            view?.showQuestion(PTQuestionVM(word, roundName))
        }
        currentQuestionId = newQuestionId
    }

    /**
     * Keeps the lifeline-used animation from replaying for repeated round-end states. Cleared by
     * resetRoundResultAnimations.
     */
    private var hasPlayedLifelineAnimation = false
    /**
     * Set once a lifeline prompt is sent, so a repeated round-end state passes a null toast. Each
     * question, answer or display state clears it.
     */
    private var hasShownLifelinesMessage: Boolean = false

    /**
     * Example: a round-end state without a used lifeline and a balance of 1 offers a lifeline. A
     * balance of 0, or an already-used lifeline, offers none.
     */
    private fun handleEndRoundState(gameState: PTEndRound) {
        val hasUsedLifeline = gameState is PTEndRound.UsedLifeline
        val canUserUseLifeline = !hasUsedLifeline && gameState.lifelinesInfo.balance >= 1
        view?.showRoundResult(
            RoundResultVM.PTVM(
                gameState.score.totalScore,
                gameState.score.roundPoints,
                gameState.score.roundMessage,
                gameState.stats.map { it.value }),
            gameState.roundBufferTime,
            gameState.name,
            "",
            gameState.isUserStillInGame,
            !hasAnimatedRoundResult
        )

        if (canUserUseLifeline) {
            val toast: ToastMessage? =
                if (hasShownLifelinesMessage) null else gameState.lifelinesInfo.toast


            gameActionNeededUseCase.canUseLifeline(
                gameState.roundBufferTime,
                toast
            )

            hasShownLifelinesMessage = true
        }
        hasAnimatedRoundResult = true

        // Hides the result 300 ms before the buffer time ends, one step before markRoundEnded
        // fires.
        Observable.timer(
            DateUtils.timeLeftTillDate(gameState.roundBufferTime) - 300,
            TimeUnit.MILLISECONDS
        ).observeOn(observeScheduler)
            .subscribe({
                view?.hideRoundResult()
            }, {
                logError(it)
            }).disposedBy(compositeDisposable)

        // This timer is not added to compositeDisposable and has no observeOn. roundEnded runs on
        // RxJava's computation scheduler even if the view has detached. A later round-end state
        // replaces it.
        roundEndedTimer?.dispose()
        roundEndedTimer = Observable.timer(
            DateUtils.timeLeftTillDate(gameState.roundBufferTime),
            TimeUnit.MILLISECONDS
        ).subscribe {
            markRoundEndedUseCase.roundEnded()
        }

        // The cast below holds because hasUsedLifeline checked the same type.
        if (hasUsedLifeline && !hasPlayedLifelineAnimation) {
            view?.showLifelineUsed(
                gameState.score.roundPoints,
                gameState.score.totalScore,
                (gameState as PTEndRound.UsedLifeline).scoreWithLifelineApplied.roundPoints,
                gameState.scoreWithLifelineApplied.totalScore

            )
            hasPlayedLifelineAnimation = true
            gameActionNeededUseCase.usedLifeline()
        }
    }

    /**
     * Called on each new question, answer response and displayed answer, so the next round result
     * and lifeline use animate again.
     */
    private fun resetRoundResultAnimations() {
        hasPlayedLifelineAnimation = false
        hasAnimatedRoundResult = false
    }

    /**
     * Clearing currentTime makes the next deadline count as changed.
     */
    private fun handleQuestionTimeEnded() {
        currentTime = null
        view?.stopIncorrectTimer()
        view?.vibrateDoubleTick()
    }

    private fun playLastFiveSecondsSound() {
        soundPlayer.play(SoundUtils.PT_FINAL_5_SECONDS, false)
    }


    private fun playSoundOnSecondInTimer() {
        soundPlayer.play(SoundUtils.TIMER_TICK)
    }


    override fun detachView() {
        soundPlayer.stopAll()
        super.detachView()
    }

    companion object {
        /**
         * Step of the wrong-answer countdown, used as both the tick period and the amount
         * subtracted per tick.
         */
        private const val MILLIS_FOR_INCORRECT_TIMER: Long = 30
        /**
         * Inclusive range, so pulse and vibration cover five values, 0 through 4 seconds left.
         */
        private val PULSE_ANIMATION_SECONDS = 0..4
        private val VIBRATION_SECONDS = 0..4
    }
}
