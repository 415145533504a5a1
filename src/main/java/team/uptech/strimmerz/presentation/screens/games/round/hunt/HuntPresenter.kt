/*
 * Drives the hunt round screen from game states. attachView subscribes to the game flow and to the
 * view's answer events. A THQuestion state starts a countdown once per round and shows feedback
 * for the last answer; a THRoundEnded state shows the result and later reports the round as over.
 * The three nullable disposables also act as "already running" flags for the countdown, the
 * wrong-answer wait and the correct-answer pause, so repeated states do not stack timers. Handling
 * runs on observeScheduler, and the navigator decides whether answers can be given.
 */
package team.uptech.strimmerz.presentation.screens.games.round.hunt

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase
import team.uptech.strimmerz.domain.game.flow.hunt.FinishHuntAnswerWaitingUseCase
import team.uptech.strimmerz.domain.game.flow.hunt.THSubmitAnswerUseCase
import team.uptech.strimmerz.domain.game.flow.hunt.model.THQuestion
import team.uptech.strimmerz.domain.game.flow.hunt.model.THRoundEnded
import team.uptech.strimmerz.presentation.base.BasePresenterWithNavigator
import team.uptech.strimmerz.presentation.screens.games.model.VMMapper
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface
import team.uptech.strimmerz.presentation.screens.games.round.SoundUtils
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface
import team.uptech.strimmerz.utils.DateUtils
import team.uptech.strimmerz.utils.disposedBy

class HuntPresenter(
        private val observeScheduler: Scheduler,
        private val gameFlow: GameFlow,
        private val thSubmitAnswerUseCase: THSubmitAnswerUseCase,
        private val soundPlayer: SoundPlayerInterface,
        private val vibrationManager: VibrationManagerInterface,
        private val finishHuntAnswerWaitingUseCase: FinishHuntAnswerWaitingUseCase,
        private val gameActionNeededUseCase: GameActionNeededUseCase,
        private val markRoundEndedUseCase: MarkRoundEndedUseCase
): BasePresenterWithNavigator<HuntViewInterface, HuntNavigator>() {

    /**
     * Non-null while the countdown runs; handleQuestionState starts a countdown only when this is
     * null, and the tick that reaches zero clears it.
     */
    private var roundTimerDisposable: Disposable? = null
    /**
     * Non-null only while a wrong-answer wait is pending; its own callback resets it, so a later
     * wrong answer can start a new wait.
     */
    private var incorrectAnswerDisposable: Disposable? = null
    /**
     * Same pattern for the pause after a correct answer, before finishWaitingTime is called.
     */
    private var nextQuestionDisposable: Disposable? = null

    init {
        // Prepares the player before any state can trigger play.
        soundPlayer.create()
    }

    override fun attachView(view: HuntViewInterface?) {
        super.attachView(view)
        // distinctUntilChanged drops a state equal to the one just handled, so an identical state
        // emitted again does not replay sounds or vibration.
        gameFlow.gameStates()
                .observeOn(observeScheduler)
                .distinctUntilChanged()
                .subscribe(
                        this::handleSpecificState,
                        this::handleError
                )
                .disposedBy(compositeDisposable)

        view?.let {
            // throttleFirst passes the first answer in each THROTTLE_LENGTH millisecond window and
            // drops the rest, so a double tap submits once.
            it.questionAnsweredEvents()
                    .throttleFirst(THROTTLE_LENGTH, TimeUnit.MILLISECONDS)
                    .flatMap {
                        // Errors from a single submission go to handleError and are replaced by an
                        // empty stream, so one failed submit does not end the answer subscription.
                        thSubmitAnswerUseCase.submitAnswer(it).toObservable()
                                .observeOn(observeScheduler)
                                .doOnError(this::handleError)
                                .onErrorResumeNext(Observable.empty())
                    }
                    .observeOn(observeScheduler)
                    .subscribe(
                            { },
                            this::handleError
                    )
                    .disposedBy(compositeDisposable)

        }
    }

    private fun handleSpecificState(gameState: GameState) {
        when (gameState) {
            is THQuestion -> {
                // The use case gets the round end time before the question is rendered; states of
                // any other type are ignored.
                gameActionNeededUseCase.questionReceived(gameState.huntContext.roundEndTime)
                handleQuestionState(gameState)
            }
            is THRoundEnded -> handleRoundEndedState(gameState)
        }
    }


    private fun runRoundTimer(roundEndTime: Date) {
        // The remaining time is read as milliseconds and truncated to whole seconds, e.g. 25,400
        // ms gives 25; a round with less than one second left starts no countdown.
        var timeToEnd = (DateUtils.timeLeftTillDate(roundEndTime) / 1000).toInt()

        if (timeToEnd <= 0) return

        roundTimerDisposable?.dispose()

        // Ticks at once and then every second, e.g. from 25 it shows 25 down to 0: silent above
        // 10, a tick sound from 10 to 1, and at 0 the end sound, with answers disabled and the
        // disposable cleared.
        roundTimerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(observeScheduler)
                .subscribe(
                        {
                            view?.showRoundTimeLeft(timeToEnd)
                            when {
                                timeToEnd == 0 -> {
                                    // Sounds play only while a view is attached.
                                    view?.let {
                                        soundPlayer.play(SoundUtils.QUESTION_TIMER_ENDS)
                                    }
                                    roundTimerDisposable?.dispose()
                                    roundTimerDisposable = null
                                    navigator?.setAnswersEnabled(false)
                                }

                                timeToEnd > 10 -> {
                                    //Do nothing
                                }

                                timeToEnd in 1..10 -> {
                                    view?.let {
                                        soundPlayer.play(SoundUtils.TIMER_TICK)
                                    }
                                }
                            }
                            // Decremented after display, so the first tick shows the full
                            // remaining count.
                            timeToEnd--
                        },
                        this::handleError
                )
    }

    private fun handleQuestionState(gameState: THQuestion) {
        // Only the first question of a round starts the countdown; later questions keep the
        // running one.
        if (roundTimerDisposable == null) {
            runRoundTimer(gameState.huntContext.roundEndTime)
        }
        view?.showQuestion(gameState.question.question)
        // Feedback for the last answer is shown with a vibration, then the first matching branch
        // runs; a wrong answer with a wait of zero falls through to the moved-on and won checks.
        gameState.answerResultInfo?.let {
            view?.showAnswerMessage(it.message)
            vibrationManager.vibrateDoubleTick()
            when {
                gameState.huntContext.answeredIncorrectly && it.timeToWait > 0 -> {
                    handleIncorrectAnswer(it)
                }
                gameState.huntContext.movedOnToNextQuestion -> {
                    handleNextQuestion()
                }
                gameState.huntContext.wonRound -> {
                    handleWonRound()
                }
            }
        } ?: run {
            // With no feedback, answers are enabled only while the countdown is running, so once
            // time is up they stay disabled.
            view?.hideAnswerMessage()
            navigator?.setAnswersEnabled(roundTimerDisposable != null)
        }
    }

    private fun handleIncorrectAnswer(answerResultInfo: THQuestion.AnswerResultInfo) {
        soundPlayer.play(SoundUtils.WRONG_ANSWER)
        // Answers stay disabled for timeToWait seconds, then finishWaitingTime is called once;
        // handling another wrong answer while a wait is pending starts no second timer.
        navigator?.setAnswersEnabled(false)
        if (incorrectAnswerDisposable == null) {
            incorrectAnswerDisposable = Observable.timer(answerResultInfo.timeToWait.toLong(), TimeUnit.SECONDS)
                    .observeOn(observeScheduler)
                    .subscribe(
                            {
                                finishHuntAnswerWaitingUseCase.finishWaitingTime()
                                incorrectAnswerDisposable?.dispose()
                                incorrectAnswerDisposable = null
                            },
                            this::handleError
                    )
        }
    }

    private fun handleNextQuestion() {
        view?.clearAnswer()
        soundPlayer.play(SoundUtils.CORRECT_ANSWER)
        if (nextQuestionDisposable == null) {
            // Keeps the correct-answer feedback on screen for CORRECT_ANSWER_SHOW_TIME seconds
            // before finishWaitingTime; answers are not disabled here.
            nextQuestionDisposable = Observable.timer(CORRECT_ANSWER_SHOW_TIME, TimeUnit.SECONDS)
                    .observeOn(observeScheduler)
                    .subscribe(
                            {
                                finishHuntAnswerWaitingUseCase.finishWaitingTime()
                                nextQuestionDisposable?.dispose()
                                nextQuestionDisposable = null
                            },
                            this::handleError
                    )
        }
    }

    private fun handleWonRound() {
        soundPlayer.play(SoundUtils.HUNT_WON_THE_GAME)
        // Answers are disabled after a won round, but the countdown is not stopped.
        navigator?.setAnswersEnabled(false)
    }

    private fun handleRoundEndedState(gameState: THRoundEnded) {
        navigator?.showRoundResult(VMMapper.toHuntRoundResultVM(gameState.roundResult), gameState.roundBufferTime, END_OF_ROUND_GIF_LINK)
        // Hides the result TIME_FOR_END_ROUND_ANIMATIONS early, then marks the round ended after
        // that delay, so the end lands near roundBufferTime: with 5,000 ms left, the hide comes at
        // 4,400 ms and roundEnded at 5,000 ms.
        Observable.timer(DateUtils.timeLeftTillDate(gameState.roundBufferTime) - TIME_FOR_END_ROUND_ANIMATIONS, TimeUnit.MILLISECONDS)
            .observeOn(observeScheduler)
            .subscribe(
                {
                    navigator?.hideRoundResult()
                    Observable.timer(TIME_FOR_END_ROUND_ANIMATIONS, TimeUnit.MILLISECONDS)
                        .subscribe { markRoundEndedUseCase.roundEnded() }
                },
                    this::handleError
            ).disposedBy(compositeDisposable)
    }

    companion object {
        @JvmStatic
        var THROTTLE_LENGTH = 200L
            private set

        /**
         * In seconds, since it is used with TimeUnit.SECONDS.
         */
        const val CORRECT_ANSWER_SHOW_TIME = 3L

        /**
         * Milliseconds kept at the end of the buffer time for the hide animation.
         */
        const val TIME_FOR_END_ROUND_ANIMATIONS = 600L

        const val END_OF_ROUND_GIF_LINK = "https://media.example/endRoundModal/modal.gif"
    }
}
