/*
 * Turns fast-facts events into the next game state, as a pure function of the previous state and
 * the event. A round moves through FFQuestion, FFAnswers and FFRoundEnded, and the player's last
 * answer is carried along in FFContext. Lifeline events change only an FFRoundEnded state, and
 * every other event goes to CommonEventsReducer.
 */
package team.uptech.strimmerz.domain.game.flow.on_the_money

import java.util.Date
import team.uptech.strimmerz.domain.game.flow.CommonEventsReducer
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.Question
import team.uptech.strimmerz.domain.game.flow.model.UsedLifelineEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFAnswers
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFContext
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFDisplayAnswerEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFIncomingQuestionEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFQuestion
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFRoundEnded
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFSubmittedAnswerEvent

object OnTheMoneyReducer {
    fun reduce(state: GameState, event: GameEvent): GameState = when {
        // A new question always starts from an empty context whatever the prior state, so an
        // answer to the previous question never carries over.
        event is FFIncomingQuestionEvent -> FFQuestion(FFContext(null), Question(event.id,
                event.gameId,
                "ROUND_ID",
                event.question,
                event.answers,
                event.timeToAnswerQuestion,
               null,null, Question.QuestionType.FAST_FACTS, null))
        event is FFDisplayAnswerEvent -> {
            // Answers are revealed only after a question, stamped with the time of reducing; any
            // other state is returned unchanged.
            if (state is FFQuestion) {
                FFAnswers(
                        Date(),
                        event.correctAnswer,
                        state.otmContext,
                        event.isUserStillInGame
                )
            } else {
                state
            }
        }
        event is FFEndRoundEvent -> {
            // A round can end from any state; the last answer comes from whichever state holds a
            // context, and is null otherwise.
            val lastUserAnswer = when (state) {
                is FFQuestion -> state.otmContext.lastUserAnswer
                is FFAnswers -> state.otmContext.lastUserAnswer
                else -> null
            }
            FFRoundEnded(
                    event.endRoundBufferTime,
                    event.stats,
                    lastUserAnswer,
                    event.score,
                    event.lifelinesInfo,
                    event.isUserStillInGame,
                    event.endRoundBufferTime
            )
        }

        // Outside FFQuestion, a submitted answer is dropped and the state is kept.
        event is FFSubmittedAnswerEvent -> {
            (state as? FFQuestion)?.copy(event.answer) ?: state
        }

        event is UsedLifelineEvent -> {
            if (state is FFRoundEnded) handleUsedLifelineEvent(state, event) else state
        }

        else -> CommonEventsReducer.reduce(state, event)

    }
    /**
     * If the event has no score, the ended round stays as it was. Otherwise its fields move into
     * the UsedLifeline variant with the flag set to true and the scores turned into text, so a
     * totalScore of 120 becomes "120".
     */
    private fun handleUsedLifelineEvent(state: FFRoundEnded, event: UsedLifelineEvent): GameState =
            event.score?.let {
                FFRoundEnded.UsedLifeline(
                        state.roundBufferTime,
                        state.answerStats,
                        state.userAnswer,
                        state.score,
                        state.lifelines,
                        true,
                        state.endRoundBufferTime,
                        it.totalScore.toString(),
                        it.roundPoints.toString()
                )
            } ?: state


}
