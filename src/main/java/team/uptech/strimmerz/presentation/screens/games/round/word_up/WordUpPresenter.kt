/*
 * Runs a Word Up question round: it reacts to game states from the game flow, runs a countdown per
 * question, collects typed answers and sends them, then shows and later hides the round result. On
 * attach it subscribes to game states, timer events, a throttled answer pipeline and the view's
 * answer and text streams, and every one of these subscriptions is tracked in the shared composite
 * disposable. Mutable fields link the handlers. A new question id starts the timer, and the
 * timer's end sends an answer that was never submitted. A round-end state resets the input props
 * and schedules the hide and the round-ended call.
 */
package team.uptech.strimmerz.presentation.screens.games.round.word_up

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase
import team.uptech.strimmerz.domain.game.flow.word_up.WUSubmitAnswerUseCase
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUQuestion
import team.uptech.strimmerz.domain.game.flow.word_up.model.WURoundEnded
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.screens.games.model.VMMapper
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface
import team.uptech.strimmerz.presentation.screens.games.round.SoundUtils
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeature
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeatureInterface
import team.uptech.strimmerz.utils.DateUtils
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError

class WordUpPresenter(
    private val gameFlow: GameFlow,
    private val user: User,
    private val observeScheduler: Scheduler,
    private val wuSendAnswerUseCase: WUSubmitAnswerUseCase,
    private val soundPlayer: SoundPlayerInterface,
    private val gameActionNeededUseCase: GameActionNeededUseCase,
    private val markRoundEndedUseCase: MarkRoundEndedUseCase
) : BasePresenter<WordUpViewInterface>() {

    companion object {
        const val HIDE_ROUND_ANIMATION_DELAY = 300L
        @JvmStatic
        var THROTTLE_LENGTH = 200L
            private set
        /**
         * Covers 0 through 4 inclusive; VIBRATION_SECONDS also covers 0 through 4, so the tick
         * sound, pulse and vibration happen on the same ticks.
         */
        private val PULSE_ANIMATION_SECONDS = 0..4
        private val VIBRATION_SECONDS = 0 until 5

    }

    /**
     * Reset to false on every question state, then set true after the first lifeline offer, so the
     * toast goes out at most once after each question.
     */
    private var hasShownLifelinesMessage: Boolean = false

    /**
     * Pending timer that hides the round result; it is disposed before a new one is scheduled.
     */
    private var roundEndedTimer: Disposable? = null
    /**
     * Id of the question whose timer is running; set to null on round end and on detach, so a
     * later question state with the same id is handled again.
     */
    private var questionId: String? = null;
    /**
     * Holds the typed text and whether it was submitted; reset to default on round end.
     */
    private var inputProps = WUInputProps.default
    /**
     * Merges answers from the view and the automatic send at time-out into one throttled
     * submission pipeline.
     */
    private val answersSubject = PublishSubject.create<String>()
    private val timer = TimerFeature()

    init {
        // Created once per presenter, while detachView only stops sounds, so the player outlives
        // view re-attaches.
        soundPlayer.create()
    }

    override fun attachView(view: WordUpViewInterface?) {
        super.attachView(view)

        // detachView stops all sounds, so a view attached mid-countdown restarts the looped timer
        // sound here.
        if (timer.isTimerInProgress()) {
            playQuestionTimerSound()
        }

        // A state equal to the previous one is dropped, so a repeated emission does not re-run
        // handleState.
        gameFlow.gameStates()
            .observeOn(observeScheduler)
            .distinctUntilChanged()
            .subscribe(::handleState, ::handleError).disposedBy(compositeDisposable)

        timer.timerEvents()
            .observeOn(observeScheduler)
            .subscribe({
                when (it) {
                    TimerFeatureInterface.TimerEvent.TimerStarted -> {
                        playQuestionTimerSound()
                    }
                    TimerFeatureInterface.TimerEvent.TimerEnded -> {
                        stopQuestionTimerSound()
                        // Sound stops first, then the time-out handler may send the current
                        // answer.
                        handleQuestionTimeEnded()
                    }
                    TimerFeatureInterface.TimerEvent.TimerInterrupted -> {
                        stopQuestionTimerSound()
                    }
                    is TimerFeatureInterface.TimerEvent.Tick -> {
                        // Example: at 3 seconds left the pulse flag is true, the tick sound plays
                        // and the device vibrates; at 7 seconds only the progress is updated.
                        this@WordUpPresenter.view?.updateQuestionProgress(it.secondsLeft, shouldPlayPulseAnimation(it.secondsLeft))
                        if(shouldPlayPulseAnimation(it.secondsLeft)) {
                            // tick sound
                            soundPlayer.play(SoundUtils.TIMER_TICK)
                        }
                        if (shouldVibrate(it.secondsLeft)) {
                            view?.vibrateTick()
                        }
                    }
                    else -> {}
                }
            }, ::handleError).disposedBy(compositeDisposable)


        // With a 200 ms throttle, answers at 0 ms and 150 ms give one submission, and a third at
        // 250 ms passes. onAnswerSubmitted runs before the request, so the input flips even if
        // sending fails. Each request's error is logged and turned into an empty stream, so one
        // failure does not end the pipeline for later answers.
        answersSubject
            .throttleFirst(THROTTLE_LENGTH, TimeUnit.MILLISECONDS)
            .doOnNext { onAnswerSubmitted() }
            .flatMap { answer ->
                wuSendAnswerUseCase.submitAnswer(answer).toObservable()
                    .doOnError { logError(it) }
                    .onErrorResumeNext(Observable.empty())
            }
            .observeOn(observeScheduler)
            .subscribe({}, ::handleError).disposedBy(compositeDisposable)

        view?.apply {
            questionAnsweredEvents().
                subscribe {
                    answersSubject.onNext(it)
                }.disposedBy(compositeDisposable)

            answerTextChanges()
                .subscribe {
                    // Keeps the latest typed text so it is in the props the view receives on the
                    // next question.
                    inputProps = inputProps.copy(text = it)
                }.disposedBy(compositeDisposable)
        }
    }


    private fun playQuestionTimerSound() {
        // question timer sound, looped
        soundPlayer.play(SoundUtils.QUESTION_TIMER, true)
    }

    private fun stopQuestionTimerSound() {
        soundPlayer.stop(SoundUtils.QUESTION_TIMER)
    }

    private fun runProgressForQuestion(timerFinishesAt: Date) {
        timer.startTimer(timerFinishesAt)
    }

    private fun shouldPlayPulseAnimation(seconds: Int): Boolean {
        return PULSE_ANIMATION_SECONDS.contains(seconds)
    }


    private fun shouldVibrate(seconds: Int): Boolean {
        return VIBRATION_SECONDS.contains(seconds)
    }

    private fun handleState(state: GameState) {
        when (state) {
            is WUQuestion -> {
                hasShownLifelinesMessage = false
                gameActionNeededUseCase.questionReceived(state.timeToAnswerQuestion)

                if (questionId != state.questionId) {
                    handleQuestionState(state)

                    questionId = state.questionId

                    runProgressForQuestion(state.timeToAnswerQuestion)
                }
            }
            is WURoundEnded -> {
                questionId = null
                handleRoundEndedState(state)
            }
        }
    }

    private fun handleQuestionState(state: WUQuestion) {
        view?.setInputProps(inputProps)
        view?.showQuestion(state.question, true)
    }

    /**
     * A UsedLifeline state shows the old and new scores. Any other round end shows the result and,
     * when at least one lifeline is left, offers one.
     */
    private fun handleRoundEndedState(state: WURoundEnded) {
        inputProps = WUInputProps.default
        var hasUsedLifeline = state is WURoundEnded.UsedLifeline
        if (hasUsedLifeline.not()) {
            view?.showRoundResult(
                VMMapper.toWordUpRoundResultVM(state.roundResult),
                state.roundBufferTime,
                user.name,
                true
            )

            if (state.roundResult.lifelinesInfo.balance >= 1) {
                // takeIf passes the toast only if it was not already passed since the last
                // question; otherwise null is passed.
                gameActionNeededUseCase.canUseLifeline(state.roundBufferTime, state.roundResult.lifelinesInfo.toast.takeIf { hasShownLifelinesMessage.not() })
                hasShownLifelinesMessage = true
            }
        }

        if(hasUsedLifeline) {
            view?.run {
                showLifelineUsed(
                    state.roundResult.roundResultPoints.earnedInThisRoundPoints,
                    state.roundResult.roundResultPoints.totalScore,
                    (state as WURoundEnded.UsedLifeline).scoreWithLifelineApplied.earnedInThisRoundPoints,
                    state.scoreWithLifelineApplied.totalScore
                )
            }
            gameActionNeededUseCase.usedLifeline()
        }

        // Hides the result 300 ms before roundBufferTime so the hide animation ends with the
        // buffer. For example, with 2000 ms left the result hides at 1700 ms and roundEnded fires
        // at 2000 ms. If less than 300 ms is left, RxJava clamps the negative delay to zero. A later
        // round-end state replaces the pending timer.
        roundEndedTimer?.dispose()
        roundEndedTimer = Observable.timer(DateUtils.timeLeftTillDate(state.roundBufferTime) - HIDE_ROUND_ANIMATION_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(observeScheduler)
            .subscribe({
                view?.hideRoundResult()
                // The second timer fires 300 ms later; it is tracked only in the composite
                // disposable, not in roundEndedTimer.
                Observable.timer(HIDE_ROUND_ANIMATION_DELAY, TimeUnit.MILLISECONDS).subscribe { markRoundEndedUseCase.roundEnded() }.disposedBy(compositeDisposable)
            }, { logError(it) })
        roundEndedTimer?.disposedBy(compositeDisposable)
    }

    /**
     * Marking the answer as submitted keeps handleQuestionTimeEnded from sending the text again.
     */
    private fun onAnswerSubmitted() {
        inputProps = inputProps.copy(answerWasSubmitted = true)
        // answer submitted sound
        soundPlayer.play(SoundUtils.WU_ANSWER_SUBMITTED);
        view?.apply {
            flipAnswerInput(getCurrentAnswer(), true)
        }
    }

    /**
     * If no answer was submitted, the current text still goes through the answers subject, so it
     * is subject to the same throttle; input is then disabled.
     */
    private fun handleQuestionTimeEnded() {
        // timer ends sound
        soundPlayer.play(SoundUtils.QUESTION_TIMER_ENDS);
        view?.vibrateDoubleTick()
        if (inputProps.answerWasSubmitted.not()) {
            // client might not have pressed the submit button before it was time, but the text might be correct,
            // sending the answer in this case
            view?.apply {
                answersSubject.onNext(getCurrentAnswer())
                setAnswersEnabled(false)
            }
        }
    }


    override fun detachView() {
        soundPlayer.stopAll();
        // Clearing the id means the next question state after re-attach, even for the same
        // question, shows it and restarts the timer.
        questionId = null
        super.detachView()
    }
}
