/*
 * Turns incoming game events into the next Raise the Bar state. Poll and bar questions start new
 * states with no answer recorded, and a user answer is stored on the current poll or bar state.
 * The answer reveal scores the stored bar answer, and the round end builds a result that a later
 * lifeline event may replace with adjusted points. Events not matched here go to
 * CommonEventsReducer. The reveal only acts on a bar state, and the round result only picks up the
 * user's answer when the previous state is RTBAnswers, so the expected order is question, answer,
 * reveal, end.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import kotlin.math.abs

import team.uptech.strimmerz.domain.game.flow.CommonEventsReducer
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.model.Answer
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.LifelinesInfo
import team.uptech.strimmerz.domain.game.flow.model.RoundResult
import team.uptech.strimmerz.domain.game.flow.model.RoundResultPoints
import team.uptech.strimmerz.domain.game.flow.model.UsedLifelineEvent
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer
import team.uptech.strimmerz.domain.game.flow.model.UserAnswerEvent

/**
 * Holds no state of its own; each result is built only from the given state and event. For a bar
 * question the points left are startingPoints minus totalScore, so startingPoints 100 and
 * totalScore 30 give 70.
 */
object RaiseTheBarReducer {

    /**
     * At the reveal, the points shown are the bar's stored total minus the distance between the
     * correct value and the chosen index. For example, total 70, correct "42" and index 40 give 70
     * - 2 = 68. With no answer the index counts as 0, so the same case gives 70 - 42 = 28. At
     * round end, startingPoints 100, totalScore 30 and roundPoints 10 give points 10, left 70,
     * before-round 100 - (30 - 10) = 80, and max 100.
     */
    fun reduce(state: GameState, event: GameEvent) =
        when (event) {
            is RTBIncomingQuestionPollEvent -> RTBPoll(
                PollQuestion(
                    event.question,
                    event.answers,
                    event.timeToAnswerQuestion,
                    event.image),
                event.gameId,
                event.questionId,
                RTBContext(null, event.roundName)
                )

            is RTBIncomingQuestionBarEvent -> RTBBar(
                BarQuestion(
                    event.question,
                    event.timeToAnswerQuestion,
                    event.image,
                    event.startingPoints),
                event.gameId,
                event.questionId,
                RTBContext(null, event.roundName),
                RTBScore(
                    event.startingPoints - event.score.totalScore,
                    event.score.roundPoints),
                event.startingPoints)

            is RTBDisplayAnswerEvent ->
                if (state is RTBBar) RTBAnswers(
                    Answer(event.correctAnswer.toInt(), event.correctAnswer),
                    (state.rtbContext.latestAnswer as UserAnswer.IndexAnswer?),
                    state.currentScore.totalScore - abs(event.correctAnswer.toInt() -
                     ((state.rtbContext.latestAnswer as UserAnswer.IndexAnswer?)?.index ?: 0)),
                    state.maxPoints
                ) else state

            is RTBEndRoundEvent ->
                RTBRoundEnded(
                    event.endRoundBufferTime,
                    event.score,
                    RoundResult.RaiseTheBar(
                        event.whoAnsweredWhat,
                        RoundResultPoints.RaiseTheBar(
                            event.score.roundPoints,
                            event.startingPoints - event.score.totalScore,
                            event.startingPoints - (event.score.totalScore - event.score.roundPoints),
                            event.startingPoints
                        ),
                        (state as? RTBAnswers)?.userAnswer,
                        LifelinesInfo(
                            event.lifeline.balance,
                            event.lifeline.message,
                            event.lifeline.format,
                            event.lifeline.toast)
                    )
                )
            is UsedLifelineEvent ->
                if (state is RTBRoundEnded) handleUsedLifelineEvent(state, event) else state
            is UserAnswerEvent -> when (state) {
                is RTBPoll -> state.copy(event.answer)
                is RTBBar -> state.copy(event.answer)
                else -> state
            }
            else ->
                CommonEventsReducer.reduce(state, event)
        }

    /**
     * Keeps the original score and round result, and adds a second points record where only the
     * round points and points left come from the lifeline's score.
     */
    private fun handleUsedLifelineEvent(state: RTBRoundEnded, event: UsedLifelineEvent): GameState {
        val score = event.score
        // An event without a score leaves the ended state unchanged.
        return score?.let {
            // The points left are recomputed against the stored maximum, so maxPoints 100 and a
            // new totalScore 20 give 80. The before-round value and the maximum are copied
            // unchanged.
            RTBRoundEnded.UsedLifeline(
                roundBufferTime = state.roundBufferTime,
                score = state.score,
                roundResult = state.roundResult,
                scoreWithLifelineApplied = RoundResultPoints.RaiseTheBar(
                    score.roundPoints,
                    state.roundResult.roundResultPoints.maxPoints - score.totalScore,
                    state.roundResult.roundResultPoints.currentPointsLeft,
                    state.roundResult.roundResultPoints.maxPoints))
        } ?: state
    }

}
