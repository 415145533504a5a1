/*
 * Drives a round screen that shows poll and bar questions: it turns game states from the game flow
 * into view calls, runs a countdown with sound, pulse and vibration, and sends the user's answers
 * to the submit use case. States arrive through the subscription made in attachView and go to
 * handleSpecificState, which picks a handler by state type. The questionId and questionType fields
 * carry over between states, so a repeated state for the same question neither redraws it nor
 * restarts the timer. Every answer, whether it comes from the view or is sent when time runs out,
 * goes through one throttled subject. A round-ended state starts two delays: one hides the result
 * shortly before the round buffer ends, and the other marks the round ended.
 */
package team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar

import io.reactivex.BackpressureStrategy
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
import team.uptech.strimmerz.domain.game.flow.model.Question
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RTBAnswers
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RTBBar
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RTBPoll
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RTBRoundEnded
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RTBSubmitAnswerUseCase
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.screens.games.model.VMMapper
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface
import team.uptech.strimmerz.presentation.screens.games.round.SoundUtils
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeature
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeatureInterface
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface
import team.uptech.strimmerz.presentation.widget.ConfettiController
import team.uptech.strimmerz.utils.DateUtils
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError

/**
 * The sound player is created and the timer and answer pipelines are subscribed once in init,
 * while the game-state and view subscriptions are made on every attachView and added to
 * compositeDisposable.
 */
class RaiseTheBarPresenter(
    private val gameFlow: GameFlow,
    private val user: User,
    private val observeScheduler: Scheduler,
    private val rtbSubmitAnswerUseCase: RTBSubmitAnswerUseCase,
    private val soundPlayer: SoundPlayerInterface,
    private val vibrationManagerInterface: VibrationManagerInterface,
    private val gameActionNeededUseCase: GameActionNeededUseCase,
    private val markRoundEndedUseCase: MarkRoundEndedUseCase
) : BasePresenter<RaiseTheBarViewInterface>() {
    /**
     * These flags keep each effect to once per question or per round. handlePollState and
     * handleBarState clear the last three, and every poll, bar or answers state clears
     * hasShownLifelineMessage.
     */
    private var hasShownLifelineMessage = false
    private var hasShownCorrectPercentage = false
    private var hasPlayedLifelineAnimation = false
    private var hasPlayedConfettiAnimation = false

    /**
     * Holds the last percentage chosen on the bar, which is sent automatically when time runs out
     * on a bar question. Poll, answers and round-ended states reset it to 0, but a bar state does
     * not.
     */
    private var latestBarAnswer = 0

    /**
     * Each incoming poll or bar state is compared with this id, so only a new question is drawn.
     * It is set back to null after answers and round-ended states, so the next question is always
     * shown.
     */
    private var questionId: String? = null
    /**
     * Picks the submit sound and decides whether the end of the timer sends the bar value
     * automatically.
     */
    private var questionType: Question.QuestionType = Question.QuestionType.UNKNOWN

    private val timer = TimerFeature()

    private var roundEndedTimer: Disposable? = null

    /**
     * The single entry point for answers, fed both by the view and by handleQuestionTimeEnded, so
     * both go through the same throttle and submit path.
     */
    val questionAnsweredEvents: PublishSubject<Int> = PublishSubject.create()

    init {
        soundPlayer.create()
        timer.timerEvents()
            .observeOn(observeScheduler)
            .subscribe({ event ->
                when (event) {
                    is TimerFeatureInterface.TimerEvent.TimerStarted -> {
                        // The looping sound starts only if a view is attached; attachView starts
                        // it again when a view comes back while the timer is still running.
                        view?.let {
                            playQuestionTimerSound()
                        }
                    }
                    is TimerFeatureInterface.TimerEvent.TimerEnded -> {
                        stopQuestionTimerSound()
                        // When the question is a bar question, this sends the current bar value
                        // before the time-up message is shown.
                        handleQuestionTimeEnded()
                        view?.showTimeIsUp()
                    }
                    is TimerFeatureInterface.TimerEvent.TimerInterrupted -> {
                        stopQuestionTimerSound()
                    }
                    is TimerFeatureInterface.TimerEvent.Tick -> {
                         view?.updateQuestionProgress(
                             secondsLeft = event.secondsLeft,
                             progressPercent = null,
                             shouldPlayPulseAnimation = shouldPlayPulseAnimation(event.secondsLeft)
                         )
                        // The tick sound plays on the same seconds as the pulse, 0 through 4, and
                        // only while a view is attached.
                        if (shouldPlayPulseAnimation(event.secondsLeft)) {
                            view?.let {
                                // tick sound
                                soundPlayer.play(SoundUtils.TIMER_TICK)
                            }
                        }
                        if (shouldVibrate(event.secondsLeft)) {
                            view?.vibrateTick()
                        }
                    }
                    is TimerFeatureInterface.TimerEvent.ProgressChanged -> {
                        view?.updateQuestionProgress(
                            secondsLeft = null,
                            progressPercent = event.progress,
                            shouldPlayPulseAnimation = false
                        )
                    }
                }
            }, { error ->
                handleError(error)
            })

        // throttleFirst keeps the first answer and drops any others that arrive within
        // THROTTLE_LENGTH ms, such as a double tap or a manual submit followed closely by the
        // time-up submit. Each submit's error is reported and then replaced with an empty stream,
        // so one failed request does not end the pipeline for later answers.
        questionAnsweredEvents
            .throttleFirst(THROTTLE_LENGTH, TimeUnit.MILLISECONDS)
            .doOnNext {
                // The submit sound plays only for answers that pass the throttle, before the
                // request is sent.
                onAnswerSubmitted()
            }
            .flatMap { answer ->
                rtbSubmitAnswerUseCase.submitAnswer(answer).toObservable()
                    .observeOn(observeScheduler)
                    .doOnError { error -> handleError(error) }
                    .onErrorResumeNext(Observable.empty())
            }
            .observeOn(observeScheduler)
            .subscribe({ response ->
                // ignored
            }, { error ->
                handleError(error)
            })
    }

    override fun attachView(view: RaiseTheBarViewInterface?) {
        super.attachView(view)

        if (timer.isTimerInProgress()) {// if re-attaching view - play sound immediately
            playQuestionTimerSound()
        }

        // distinctUntilChanged drops a state equal to the one before it, so an unchanged state
        // coming in again does not run the handlers a second time.
        gameFlow
            .gameStates()
            .observeOn(observeScheduler)
            .distinctUntilChanged()
            .subscribe({ gameState ->
                handleSpecificState(gameState)
            }, { error ->
                handleError(error)
            })
            .disposedBy(compositeDisposable)


        view?.let {
            // The DROP strategy discards changes the subscriber can't keep up with. Each change
            // that gets through vibrates and becomes the value that would be sent when time runs
            // out.
            it.getBarPercentageChanges()
                .toFlowable(BackpressureStrategy.DROP)
                .subscribe({ percentage ->
                    vibrationManagerInterface.vibrateRTBSelectionChange()
                    latestBarAnswer = percentage
                }, { error ->
                    handleError(error)
                })
                .disposedBy(compositeDisposable)

            it.questionAnsweredEvents()
                .doOnNext {
                    // The view's answers are pushed into the shared subject rather than submitted
                    // directly, so they share the throttle with the automatic submit.
                    questionAnsweredEvents.onNext(it)
                }
                .subscribe()
                .disposedBy(compositeDisposable)
        }
    }

    private fun handleQuestionTimeEnded() {
        // timer end sound
        soundPlayer.play(SoundUtils.QUESTION_TIMER_ENDS)
        view?.vibrateDoubleTick()
        // Only bar questions send an answer when time runs out; an unanswered poll question sends
        // nothing.
        if (questionType == Question.QuestionType.RAISE_THE_BAR) {
            questionAnsweredEvents.onNext(latestBarAnswer)
        }
    }


    private fun playQuestionTimerSound() {
        // looping question timer sound
        soundPlayer.play(SoundUtils.QUESTION_TIMER, true)
    }

    private fun stopQuestionTimerSound() {
        soundPlayer.stop(SoundUtils.QUESTION_TIMER)
    }

    private fun runProgressForQuestion(timerFinishesAt: Date) {
        timer.startTimer(timerFinishesAt)
    }

    /**
     * The ranges are inclusive. For example, secondsLeft 4 pulses and vibrates, but 5 does not.
     */
    private fun shouldPlayPulseAnimation(seconds: Int): Boolean = PULSE_ANIMATION_SECONDS.contains(seconds)
    private fun shouldVibrate(seconds: Int): Boolean = VIBRATION_SECONDS.contains(seconds)

    private fun handleSpecificState(state: GameState) {
        if (state is RTBPoll) {
            hasShownLifelineMessage = false
            resetBarAnswer()
            // This is called on every poll or bar state, including repeats of the same question;
            // only the view update and the timer start are guarded by the id check.
            gameActionNeededUseCase.questionReceived(state.question.timeToAnswerQuestion)
            questionType = Question.QuestionType.POLLING_VIEW
            if (questionId != state.questionId) {
                handlePollState(state)
                // A timer that is already running is left alone, so a state arriving mid-countdown
                // does not reset it.
                if (!timer.isTimerInProgress()) {
                    runProgressForQuestion(state.question.timeToAnswerQuestion)
                }
                questionId = state.questionId
            }
        } else if (state is RTBBar) {
            hasShownLifelineMessage = false
            gameActionNeededUseCase.questionReceived(state.question.timeToAnswerQuestion)
            questionType = Question.QuestionType.RAISE_THE_BAR
            if (questionId != state.questionId) {
                handleBarState(state)
                if (!timer.isTimerInProgress()) {
                    runProgressForQuestion(state.question.timeToAnswerQuestion)
                }
                questionId = state.questionId
            }

        } else if (state is RTBAnswers) {
            hasShownLifelineMessage = false
            resetStateVariables()
            resetBarAnswer()
            // If the correct answer is null, 0 is shown as the correct percentage. The user's
            // percentage may be null when they did not answer.
            view?.displayCorrectPercentage(
                correctPercentage = state.correctAnswer?.index ?: 0,
                userAnswerPercentage = state.userAnswer?.index,
                currentPointsLeft = state.pointsLeft,
                maxPoints = state.maxPoints
            )
        } else if (state is RTBRoundEnded) {
            resetStateVariables()
            resetBarAnswer()
            handleRoundEndedState(state)
        }
    }

    private fun resetStateVariables() {
        questionId = null
        questionType = Question.QuestionType.UNKNOWN
    }

    private fun resetBarAnswer() {
        latestBarAnswer = 0
    }

    private fun handlePollState(state: RTBPoll) {
        hasShownCorrectPercentage = false
        hasPlayedLifelineAnimation = false
        hasPlayedConfettiAnimation = false
        view?.showPollingQuestion(
            question = VMMapper.toQuestionVM(state.question),
            answersEnabled = true,
            roundName = "Question"
        )
    }

    private fun handleBarState(state: RTBBar) {
        hasShownCorrectPercentage = false
        hasPlayedLifelineAnimation = false
        hasPlayedConfettiAnimation = false

        view?.showBarQuestion(
            question = VMMapper.toQuestionVM(state.question),
            answersEnabled = true,
            roundName = state.rtbContext.roundName,
            currentScore = state.currentScore.totalScore,
            totalScore = state.maxPoints
        )

    }

    /**
     * Runs again for each round-ended state that passes distinctUntilChanged, so the flags decide
     * which effects repeat. The result view and both delays are redone every time.
     */
    private fun handleRoundEndedState(
        state: RTBRoundEnded
    ) {

        // For example, a balance of 1 on a non-UsedLifeline state gives true. A UsedLifeline state
        // gives false at any balance.
        val shouldHandleLifelines = state !is RTBRoundEnded.UsedLifeline && state.roundResult.lifelinesInfo.balance >= 1
        view?.showRoundResult(
            shouldAnimate = !hasShownCorrectPercentage,
            result = state.roundResult,
            roundBufferTime = state.roundBufferTime,
            username = user.name,
            gifLink = END_OF_ROUND_GIF_LINK,
            isPlaying = true
        )
        hasShownCorrectPercentage = true

        if (shouldHandleLifelines) {
            // The lifeline toast is passed only once, until the next poll, bar or answers state
            // clears the flag; later calls pass null.
            val toast = if (hasShownLifelineMessage) {
                null
            } else {
                state.roundResult.lifelinesInfo.toast
            }
            gameActionNeededUseCase.canUseLifeline(state.roundBufferTime, toast)
            hasShownLifelineMessage = true
        }

        // timeLeft is used in milliseconds by both timers below.
        val timeLeft = DateUtils.timeLeftTillDate(state.roundBufferTime)

        if (state.score.roundPoints == 0 && !hasPlayedConfettiAnimation) {
            hasPlayedConfettiAnimation = true
            // For example, when timeLeft is below ConfettiController's emitting duration, the 1000
            // ms short duration is used instead.
            val duration: Long = if (timeLeft < ConfettiController.CONFETTI_EMITTING_DURATION) {
                // se a janela é curta, tocar o confete mais rapidamente
                CONFETTI_EMITTING_DURATION_SHORT
            } else {
                ConfettiController.CONFETTI_EMITTING_DURATION
            }

            view?.playConfettiAnimation(duration, timeLeft)
        }

        // Hides the result and confetti TIME_FOR_END_ROUND_ANIMATIONS before the buffer ends. For
        // example, with timeLeft 5000 the hide happens after 4400 ms.
        Observable.timer(timeLeft - TIME_FOR_END_ROUND_ANIMATIONS, TimeUnit.MILLISECONDS)
            .observeOn(observeScheduler)
            .subscribe({
                view?.hideRoundResult()
                view?.stopConfettiAnimation()
            }, { error ->
                logError(error)
            })
            .disposedBy(compositeDisposable)

        // Any earlier pending roundEnded call is cancelled first, so a repeated round-ended state
        // marks the round ended only once, at the latest deadline.
        roundEndedTimer?.dispose()
        // This timer has no observeOn, so roundEnded runs on the timer's scheduler; it is kept out
        // of compositeDisposable and is cancelled only here.
        roundEndedTimer = Observable.timer(timeLeft, TimeUnit.MILLISECONDS)
            .subscribe {
                markRoundEndedUseCase.roundEnded()
            }

        // Shows the score before and after the lifeline, then reports the use only once per
        // question cycle.
        if (state is RTBRoundEnded.UsedLifeline && !hasPlayedLifelineAnimation) {
            view?.showLifelineUsed(
                state.roundResult.roundResultPoints.lostInThisRoundPoints,
                state.roundResult.roundResultPoints.currentPointsLeft,
                state.scoreWithLifelineApplied.lostInThisRoundPoints,
                state.scoreWithLifelineApplied.currentPointsLeft,
                state.roundResult.roundResultPoints.maxPoints
            )
            hasPlayedLifelineAnimation = true
            gameActionNeededUseCase.usedLifeline()
        }
    }

    private fun onAnswerSubmitted() {
        if (questionType == Question.QuestionType.RAISE_THE_BAR) {
            // raise the bar submit sound
            soundPlayer.play(SoundUtils.BAR_LOCK)
        } else {
            // poll submit sound
            soundPlayer.play(SoundUtils.ANSWER_SELECTION)
        }
    }

    override fun detachView() {
        // The sounds are stopped before the base class detaches the view; the timer keeps running,
        // so attachView can start the looping sound again.
        soundPlayer.stopAll()
        super.detachView()
    }

    companion object {
        /**
         * The setter is private, so the throttle window can be read from outside but not changed.
         */
        @JvmStatic
        var THROTTLE_LENGTH: Long = 200
            private set

        const val END_OF_ROUND_GIF_LINK = "https://media.example/endRoundModal/modal.gif"
        const val CONFETTI_EMITTING_DURATION_SHORT = 1000L
        const val TIME_FOR_END_ROUND_ANIMATIONS = 600L

        private val PULSE_ANIMATION_SECONDS = 0..4
        private val VIBRATION_SECONDS = 0..4

    }
}
