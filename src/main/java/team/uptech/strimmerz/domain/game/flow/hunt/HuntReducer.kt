/*
 * Computes the next game state for hunt rounds from the current state and an incoming event. An
 * incoming question list opens a THQuestion. Later hunt events only refine an existing THQuestion
 * through its copy method, and they leave any other state untouched. An end-of-round event
 * switches to THRoundEnded from any state, and every other event goes to CommonEventsReducer.
 * After each hunt event, at most one of movedOnToNextQuestion, answeredIncorrectly and wonRound is
 * true.
 */
package team.uptech.strimmerz.domain.game.flow.hunt

import team.uptech.strimmerz.domain.game.flow.CommonEventsReducer
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.hunt.model.HuntContext
import team.uptech.strimmerz.domain.game.flow.hunt.model.HuntEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.hunt.model.THQuestion
import team.uptech.strimmerz.domain.game.flow.hunt.model.THRoundEnded
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.HuntAnsweredIncorrectlyEvent
import team.uptech.strimmerz.domain.game.flow.model.HuntIncomingQuestionEvent
import team.uptech.strimmerz.domain.game.flow.model.HuntNextQuestionEvent
import team.uptech.strimmerz.domain.game.flow.model.HuntWonEvent
import team.uptech.strimmerz.domain.game.flow.model.ResetHuntAnswerEvent
import team.uptech.strimmerz.domain.game.flow.model.RoundResult
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer
import team.uptech.strimmerz.domain.game.flow.model.UserAnswerEvent

object HuntReducer {

    fun reduce(state: GameState, event: GameEvent): GameState {
        // Only the first question of the list is shown, and an empty list keeps the current state.
        // The deadline taken from event.timeToCompleteRound stays in the context through the later
        // copies, because none of them changes roundEndTime.
        val newState = when (event) {
            is HuntIncomingQuestionEvent -> if (event.questions.isNotEmpty()) THQuestion(
                event.questions.first(),
                event.gameId,
                null,
                HuntContext(
                    roundEndTime = event.timeToCompleteRound,
                    movedOnToNextQuestion = false,
                    answeredIncorrectly = false,
                    wonRound = false,
                    lastAnswer = null
                )
            ) else state
            is HuntNextQuestionEvent -> if (state is THQuestion) {
                // Moving on shows the server message with a zero wait and clears the previous
                // answer, so the new question starts unanswered.
                state.copy(
                    newQuestion = event.nextQuestion,
                    newAnswerResultInfo = THQuestion.AnswerResultInfo(
                        event.message,
                        0
                    ),
                    newHuntContext = state.huntContext.copy(
                        movedOnToNextQuestion = true,
                        answeredIncorrectly = false,
                        wonRound = false
                    ),
                    newLastAnswer = null
                )
            } else state
            is HuntAnsweredIncorrectlyEvent -> if (state is THQuestion) {
                // A wrong answer carries the server's timeToWait inside the result info. Unlike
                // the next-question and reset branches, this branch passes no newLastAnswer.
                state.copy(
                    newAnswerResultInfo = THQuestion.AnswerResultInfo(
                        event.message,
                        event.timeToWait
                    ),
                    newHuntContext = state.huntContext.copy(
                        movedOnToNextQuestion = false,
                        answeredIncorrectly = true,
                        wonRound = false
                    )
                )
            } else state
            is HuntWonEvent -> if (state is THQuestion) {
                // Winning shows the message with a zero wait and sets only wonRound. No
                // newLastAnswer is passed here.
                state.copy(
                    newAnswerResultInfo = THQuestion.AnswerResultInfo(
                        event.message,
                        0
                    ),
                    newHuntContext = state.huntContext.copy(
                        movedOnToNextQuestion = false,
                        answeredIncorrectly = false,
                        wonRound = true
                    )
                )
            } else state
            is ResetHuntAnswerEvent -> if (state is THQuestion) {
                // Clears the typed answer (lastAnswer) and the result but keeps roundEndTime, so the user can
                // answer again.
                state.copy(
                    newLastAnswer = null,
                    newAnswerResultInfo = null,
                    newHuntContext = state.huntContext.copy(
                        movedOnToNextQuestion = false,
                        answeredIncorrectly = false,
                        wonRound = false
                    )
                )
            } else state
            is HuntEndRoundEvent -> THRoundEnded(
                roundBufferTime = event.endRoundBufferTime,
                roundResult = RoundResult.Hunt(
                    stats = event.stats,
                    totalUsers = event.totalUsers
                )
            )
            is UserAnswerEvent -> if (state is THQuestion) {
                // Only string answers are recorded. For any other answer kind the safe cast yields
                // null, so newLastAnswer becomes null.
                state.copy(
                    newLastAnswer = (event.answer as? UserAnswer.StringAnswer)?.value
                )
            } else state
            else -> CommonEventsReducer.reduce(state, event)
        }
        return newState
    }
}
