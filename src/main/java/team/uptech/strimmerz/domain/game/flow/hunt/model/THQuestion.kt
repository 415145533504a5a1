/*
 * Round-in-progress state for a hunt question, holding the question, game id, optional answer
 * feedback and hunt context, with a copy that swaps parts and a toString that lists every
 * property.
 */
package team.uptech.strimmerz.domain.game.flow.hunt.model

import team.uptech.strimmerz.domain.game.flow.RoundInProgress

/**
 * Because newLastAnswer defaults to the original context's value, copy(newHuntContext = ctx) still
 * sets the old lastAnswer, not ctx's.
 */
class THQuestion(
  val question: HuntQuestion,
  val gameId: String,
  val answerResultInfo: AnswerResultInfo?,
  val huntContext: HuntContext
) : RoundInProgress {

  // Keeps the game id; the last answer is written into the given hunt context
  fun copy(
    newLastAnswer: String? = huntContext.lastAnswer,
    newAnswerResultInfo: AnswerResultInfo? = answerResultInfo,
    newQuestion: HuntQuestion = question,
    newHuntContext: HuntContext = huntContext
  ): THQuestion =
    THQuestion(newQuestion, gameId, newAnswerResultInfo, newHuntContext.copy(lastAnswer = newLastAnswer))

  override fun toString(): String {
    return "THQuestion(question=$question, gameId=$gameId, answerResultInfo=$answerResultInfo, huntContext=$huntContext) ${super.toString()}"
  }

  data class AnswerResultInfo(val message: String, val timeToWait: Int)
}
