/*
 * Maps Word Up events to states. An incoming question starts a WUQuestion with an empty context,
 * and a string answer is stored on that question. The round end builds a WURoundEnded holding
 * stats, points, lifeline info and the correct answer. A lifeline event that carries a score turns
 * an ended round into its UsedLifeline form. Any other event goes to CommonEventsReducer, while
 * answers or lifelines that arrive in a non-matching state leave it unchanged.
 */
package team.uptech.strimmerz.domain.game.flow.word_up

import team.uptech.strimmerz.domain.game.flow.CommonEventsReducer
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.LifelinesInfo
import team.uptech.strimmerz.domain.game.flow.model.RoundResult
import team.uptech.strimmerz.domain.game.flow.model.RoundResultPoints
import team.uptech.strimmerz.domain.game.flow.model.UsedLifelineEvent
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer
import team.uptech.strimmerz.domain.game.flow.model.UserAnswerEvent
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUContext
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUIncomingQuestionEvent
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUQuestion
import team.uptech.strimmerz.domain.game.flow.word_up.model.WURoundEnded

object WordUpReducer {

    /**
     * The incoming question ignores the previous state, so a new question always resets the stored
     * answer to none.
     */
    fun reduce(state: GameState, event: GameEvent) =
        when (event) {
            is WUIncomingQuestionEvent -> WUQuestion(
                WUContext(null),
                event.id,
                event.gameId,
                event.question,
                event.timeToAnswerQuestion
            )
            is WUEndRoundEvent -> {
                    // The round result is built only from the event, so an answer stored on the
                    // WUQuestion state is not carried into it.
                    WURoundEnded(
                        event.endRoundBufferTime,
                        RoundResult.WordUp(
                            event.stats,
                            RoundResultPoints.WordUp(
                                event.score.roundPoints,
                                event.score.totalScore
                            ),
                            LifelinesInfo(event.lifeline.balance,
                                event.lifeline.message,
                                event.lifeline.format,
                                event.lifeline.toast),
                            event.correctAnswer
                        )
                    )
            }
            is UsedLifelineEvent ->
                if(state is WURoundEnded) handleUsedLifelineEvent(state, event) else state

            is UserAnswerEvent -> {
                // Only a StringAnswer is kept; any other kind of answer leaves the question state
                // as it was.
                if(state is WUQuestion) {
                    (event.answer as? UserAnswer.StringAnswer)?.let {
                        state.copy(it.value)
                    } ?: state
                }
                else state
            }
            else ->
                CommonEventsReducer.reduce(state, event)
        }

    /**
     * A null score keeps the ended state. Otherwise the lifeline's roundPoints and totalScore are
     * stored exactly as given, not subtracted from a maximum as in Raise the Bar.
     */
    private fun handleUsedLifelineEvent(state: WURoundEnded, event: UsedLifelineEvent): GameState {
        val score = event.score
        return score?.let{
            WURoundEnded.UsedLifeline(
                state.roundBufferTime,
                state.roundResult,
                RoundResultPoints.WordUp(score.roundPoints, score.totalScore)
            )
        }?: state
    }
}
