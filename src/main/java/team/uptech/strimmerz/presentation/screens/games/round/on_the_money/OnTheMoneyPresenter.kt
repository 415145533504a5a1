/*
 * Runs the on-the-money round screen while a view is attached. It listens to game states, a
 * countdown timer and the view's answer taps, and turns them into view calls, sounds and use-case
 * calls. A new question starts the timer, and the timer's events then drive the looping sound, the
 * pulse, vibration and progress updates. The last shown question and the lifeline-toast flag carry
 * over between states. Every subscription except the round-ended timer goes into
 * compositeDisposable.
 */
package team.uptech.strimmerz.presentation.screens.games.round.on_the_money

import io.reactivex.Scheduler
import team.uptech.strimmerz.data.socket.model.incoming.ToastMessage
import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase
import team.uptech.strimmerz.domain.game.flow.model.Question
import team.uptech.strimmerz.domain.game.flow.on_the_money.FFSubmitAnswerUseCase
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFAnswers
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFQuestion
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFRoundEnded
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.screens.games.GifProvider
import team.uptech.strimmerz.presentation.screens.games.model.VMMapper
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface
import team.uptech.strimmerz.presentation.screens.games.round.SoundUtils
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeature
import team.uptech.strimmerz.presentation.screens.games.round.timer.TimerFeatureInterface.TimerEvent
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError
import io.reactivex.Observable
import java.util.Date
import java.util.concurrent.TimeUnit

class OnTheMoneyPresenter(
        private val gameFlow: GameFlow,
        private val user: User,
        private val observeScheduler: Scheduler,
        private val soundPlayer: SoundPlayerInterface,
        private val ffSubmitAnswerUseCase: FFSubmitAnswerUseCase,
        private val gameActionNeededUseCase: GameActionNeededUseCase,
        private val markRoundEndedUseCase: MarkRoundEndedUseCase
) : BasePresenter<OnTheMoneyViewInterface>() {

    /**
     * The timer belongs to the presenter, not the view, so a countdown keeps running across detach
     * and re-attach.
     */
    private val timer = TimerFeature()

    /**
     * Stays null until the first FFQuestion. onAnswers shows nothing while it is null, and
     * onQuestion compares new questions against it.
     */
    private var question: Question? = null
    /**
     * Makes sure the lifeline toast is passed at most once between question or answer states. Both
     * of those states reset it.
     */
    private var hasShownUseLifelineMessage = false

    init {
        // The sound player is created once, in the constructor, but detachView stops all sounds on
        // each detach.
        soundPlayer.create()
    }

    override fun attachView(view: OnTheMoneyViewInterface?) {
        super.attachView(view)

        // The looping timer sound is otherwise started only by a TimerStarted event. A view
        // attached mid-countdown restarts the loop here.
        if (timer.isTimerInProgress()) {
            playQuestionTimerSound()
        }

        // distinctUntilChanged drops a state equal to the one just before it, so a repeated
        // emission does not re-run the handlers.
        gameFlow.gameStates()
                .observeOn(observeScheduler)
                .distinctUntilChanged()
                .subscribe(this::handleState, this::handleError)
                .disposedBy(compositeDisposable)

        timer.timerEvents()
                .observeOn(observeScheduler)
                .subscribe(this::handleTimerEvent, this::handleError)
                .disposedBy(compositeDisposable)

        // Only the first tap in each 200 ms window passes. Each tap that passes vibrates and plays
        // the selection sound before it is submitted. An error from a submission reaches
        // handleError, and later taps are still submitted.
        view?.questionAnsweredEvents()
                ?.throttleFirst(THROTTLE_LENGTH, TimeUnit.MILLISECONDS)
                ?.doOnNext { onAnswerSubmitted() }
                ?.flatMap { (questionId, answer) ->
                    ffSubmitAnswerUseCase.submitAnswer(questionId, answer).toObservable()
                            .observeOn(observeScheduler)
                            .doOnError { e: Throwable -> handleError(e) }
                            .onErrorResumeNext(Observable.empty())
                }
                ?.observeOn(observeScheduler)
                ?.subscribe({ }, { e: Throwable -> handleError(e) })
                ?.disposedBy(compositeDisposable)
    }

    /**
     * States other than these three types are ignored. Only question and answer states reset the
     * lifeline-toast flag.
     */
    private fun handleState(gameState: GameState) {
        if (gameState is FFQuestion) {
            hasShownUseLifelineMessage = false
            onQuestion(gameState)
        } else if (gameState is FFAnswers) {
            hasShownUseLifelineMessage = false
            onAnswers(gameState)
        } else if (gameState is FFRoundEnded) {
            onRoundEnded(gameState)
        }
    }

    private fun onQuestion(ffQuestionState: FFQuestion) {

        // This is reported for every FFQuestion that reaches here, even when the question equals
        // the one already shown.
        gameActionNeededUseCase.questionReceived(ffQuestionState.question.timeToAnswerQuestion)

        // The question is redrawn only when it differs by equals from the stored one. The timer
        // starts only if none is running, so a new question arriving mid-countdown does not
        // restart it.
        if (this.question != ffQuestionState.question) {
            view?.showQuestion(VMMapper.toQuestionVM(ffQuestionState.question), true)
            this.question = ffQuestionState.question
            if (!timer.isTimerInProgress()) {
                runProgressForQuestion(ffQuestionState.question.timeToAnswerQuestion)
            }
        }
    }

    private fun onAnswers(ffAnswersState: FFAnswers) {
        this.question?.run {
            // wasPlaying is always passed as true here.
            view?.showAnswer(questionType, true, ffAnswersState.correctAnswer, user.name)
            // The correct sound plays when the user's last answer matches. Otherwise the wrong
            // sound plays only if wasCorrect is set, and in any other case no sound plays.
            if (ffAnswersState.correctAnswer == ffAnswersState.otmContext.lastUserAnswer) {
                soundPlayer.play(SoundUtils.CORRECT_ANSWER)
            } else if (ffAnswersState.wasCorrect) {
                soundPlayer.play(SoundUtils.WRONG_ANSWER)
            }
        }
    }

    private fun onRoundEnded(ffRoundEndedState: FFRoundEnded) {
        if (ffRoundEndedState is FFRoundEnded.UsedLifeline) {
            onUsedLifeline(ffRoundEndedState)
        } else {
            view?.showEndRound(ffRoundEndedState.wasCorrect,
                                 ffRoundEndedState.score.isCorrect,
                               ffRoundEndedState.answerStats,
                               ffRoundEndedState.userAnswer,
                               GifProvider.getAnswerGifLink(gameFlow.gameType, ffRoundEndedState.score.isCorrect),
                               ffRoundEndedState.score.totalScore.toString(),
                               ffRoundEndedState.score.roundPoints.toString())
            // With a balance of 1 or more, the use case is told on each such round end. Only the
            // first time since the last question or answer state carries the toast; later calls
            // pass null.
            if(ffRoundEndedState.lifelines.balance >= 1) {
                val toastMessage: ToastMessage? = if (hasShownUseLifelineMessage) null else ffRoundEndedState.lifelines.toast
                gameActionNeededUseCase.canUseLifeline(ffRoundEndedState.endRoundBufferTime, toastMessage)
                hasShownUseLifelineMessage = true
            }
            // Example: if the modal time is 5000 ms, the end-round view hides at 4400 ms and the
            // round is marked ended at 5000 ms.
            val timeForShowingModal = UIUtils.timeForShowingModal(ffRoundEndedState.endRoundBufferTime)
            Observable.timer(timeForShowingModal - TIME_FOR_END_ROUND_ANIMATIONS, TimeUnit.MILLISECONDS)
                    .observeOn(observeScheduler)
                    .subscribe(
                    { view?.hideEndRound() },
                    { e -> logError(e) }
            ).disposedBy(compositeDisposable)
            
            // This subscription is not added to compositeDisposable and has no observeOn.
            // roundEnded fires on RxJava's default timer scheduler even if the view detaches
            // first.
            Observable.timer(timeForShowingModal, TimeUnit.MILLISECONDS)
                    .subscribe { markRoundEndedUseCase.roundEnded() }
        }
    }

    private fun onUsedLifeline(ffUsedLifelineState: FFRoundEnded.UsedLifeline) {
        gameActionNeededUseCase.usedLifeline()
        view?.showLifelineUsed(ffUsedLifelineState.totalScore, ffUsedLifelineState.roundScore)
    }

    /**
     * TimerStarted and TimerEnded respectively start and stop the looping question sound.
     * TimerInterrupted stops it without the time-up sound, vibration or message.
     */
    private fun handleTimerEvent(timerEvent: TimerEvent) {
        when {
            timerEvent == TimerEvent.TimerStarted -> {
                playQuestionTimerSound()
            }
            timerEvent == TimerEvent.TimerEnded -> {
                stopQuestionTimerSound()
                handleQuestionTimeEnded()
                view?.showTimeIsUp()
            }
            timerEvent == TimerEvent.TimerInterrupted -> {
                stopQuestionTimerSound()
            }
            timerEvent is TimerEvent.Tick -> {
                // Example: at secondsLeft 3 the view pulses, the tick sound plays and the device
                // vibrates. At 5 only the number updates.
                view?.updateQuestionProgress(secondsLeft = timerEvent.secondsLeft, shouldPlayPulseAnimation = shouldPlayPulseAnimation(timerEvent.secondsLeft))
                if (shouldPlayPulseAnimation(timerEvent.secondsLeft)) {
                    soundPlayer.play(SoundUtils.TIMER_TICK)
                }
                if (shouldVibrate(timerEvent.secondsLeft)) {
                    view?.vibrateTick()
                }
            }
            timerEvent is TimerEvent.ProgressChanged -> {
                view?.updateQuestionProgress(progressPercent = timerEvent.progress)
            }
        }
    }

    private fun onAnswerSubmitted() {
        view?.vibrateTick()
        soundPlayer.play(SoundUtils.ANSWER_SELECTION)
    }

    /**
     * The timer counts down to an absolute finish time rather than a duration.
     */
    private fun runProgressForQuestion(timerFinishesAt: Date) {
        timer.startTimer(timerFinishesAt)
    }

    private fun shouldPlayPulseAnimation(seconds: Int): Boolean {
        return PULSE_ANIMATION_SECONDS.contains(seconds)
    }

    private fun shouldVibrate(seconds: Int): Boolean {
        return VIBRATION_SECONDS.contains(seconds)
    }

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

    /**
     * Sounds stop before the base detach runs.
     */
    override fun detachView() {
        soundPlayer.stopAll()
        super.detachView()
    }

    companion object {
        /**
         * This is subtracted from the modal time so the end-round view hides 600 ms before the
         * round is marked ended.
         */
        const val TIME_FOR_END_ROUND_ANIMATIONS = 600L
        @JvmStatic
        var THROTTLE_LENGTH = 200L
            private set
        /**
         * Both ranges cover seconds 0 to 4: the first includes 4 and the second stops before 5.
         */
        private val PULSE_ANIMATION_SECONDS = 0..4
        private val VIBRATION_SECONDS = 0 until 5
    }
}
