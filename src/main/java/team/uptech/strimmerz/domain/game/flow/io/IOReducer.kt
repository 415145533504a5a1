/*
 * Maps each game event to the next state for the in-or-out mode and passes any other event to
 * CommonEventsReducer. A round runs from a ColorPick question to IOAnswers, then to an InOrOut
 * question, with IOContext threaded through copies, and IORoundEnded closes it. An event arriving
 * when the current state is not the stage it expects leaves the state unchanged instead of
 * failing.
 */
package team.uptech.strimmerz.domain.game.flow.io

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.CommonEventsReducer
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.IODisplayAnswerEvent
import team.uptech.strimmerz.domain.game.flow.model.IOEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.model.IOQuestionColorPickerEvent
import team.uptech.strimmerz.domain.game.flow.model.IOQuestionInOrOutEvent
import team.uptech.strimmerz.domain.game.flow.model.UserAnswerEvent

object IOReducer {
    fun reduce(state: GameState, event: GameEvent) : GameState {
        return when(event){
            is IOQuestionColorPickerEvent -> {
                // A color-pick event builds a fresh context whatever the current state is, so
                // earlier colors and answers are dropped; isUserStillInGame becomes
                // playingForCash.
                IOQuestion.ColorPick(
                        ioContext = IOContext(
                                colors = event.colors,
                                prizeLadder = event.prizeLadder,
                                roundId = event.roundId,
                                playingForCash = event.isUserStillInGame,
                                latestAnswer = null),
                        gameId = event.gameId,
                        questionId = event.questionId,
                        time = event.time,
                        virtualPrize = event.virtualPrize
                )
            }

            is IOQuestionInOrOutEvent -> {
                // The in-or-out question keeps the colors from the preceding IOAnswers context and
                // refreshes only the ladder, round id and cash status; from any other state there
                // is no context to carry.
                val ctx = when(state) {
                    is IOAnswers -> {
                        state.ioContext.copy(prizeLadder = event.prizeLadder,
                                roundId = event.roundId,
                                playingForCash = event.isUserStillInGame,
                                latestAnswer = null)
                    }
                    else -> {
                        null
                    }
                }

                // Without a preceding IOAnswers the event is ignored, so an in-or-out question
                // arriving first leaves the state as it was.
                if (ctx == null){
                    state
                }
                else{
                    IOQuestion.InOrOut(
                            ioContext = ctx,
                            gameId = event.gameId,
                            questionId = event.questionId,
                            time = event.time,
                            usersRemaining = event.usersRemaining,
                            choiceReplacement = event.choiceReplacement
                    )
                }
            }

            is IODisplayAnswerEvent -> {
                // Either question subtype qualifies; colors and playingForCash carry over from the
                // question, while latestAnswer is cleared.
                when(state){
                    is IOQuestion -> {
                        // questionBufferTime is the local clock time at which this event is
                        // reduced, not a time carried by the event.
                        IOAnswers(ioContext =  state.ioContext.copy(
                                prizeLadder = event.prizeLadder,
                                roundId = event.roundId,
                                latestAnswer = null
                        ),
                                questionBufferTime = Date(),
                                userColor = event.myColor,
                                wheel =  event.wheel,
                                spinIndex = event.spinIndex,
                                spinDuration = event.spinDuration,
                                finalColor = event.finalColor,
                                virtualPrize = event.virtualPrize)
                    }
                    else -> state
                }
            }

            is IOEndRoundEvent -> {
                // Ending a round replaces any state and discards the IOContext, so the next color
                // pick starts from a new one.
                IORoundEnded(roundBufferTime = event.endRoundBufferTime,
                                                        prize = event.prize,
                                                        usersIn = event.usersIn,
                                                        usersOut = event.usersOut,
                                                        splitAmount = event.splitAmount)
            }

            is UserAnswerEvent ->
                when(state){
                    is IOQuestion.ColorPick -> state.copy(event.answer)
                    is IOQuestion.InOrOut -> state.copy(event.answer)
                    else -> state
                }
            else -> CommonEventsReducer.reduce(state, event)
        }
    }
}
