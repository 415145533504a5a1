/*
 * Models a round's two question stages, a color pick and an in-or-out choice, each carrying the
 * round's IOContext. IOReducer creates them from question events. When the user answers, IOReducer
 * swaps in a fresh instance through copy, because the context is immutable. The sealed base lets
 * the reducer match either stage as IOQuestion when moving to the answer reveal.
 */
package team.uptech.strimmerz.domain.game.flow.io

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.RoundInProgress
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer

sealed class IOQuestion(	val ioContext: IOContext) : RoundInProgress {

    override fun toString(): String {
        return "IOQuestion(ioContext=$ioContext) ${super.toString()}"
    }

    class ColorPick(ioContext : IOContext,
                    val gameId: String,
                    val questionId: String,
                    val time: Date,
                    val virtualPrize : String?) : IOQuestion(ioContext) {

        /**
         * Builds a new ColorPick with every other field unchanged and a context whose latestAnswer
         * is newLastAnswer; passing null clears the stored answer.
         */
        fun copy(newLastAnswer: UserAnswer?): ColorPick {
            return ColorPick(ioContext.copy(latestAnswer = newLastAnswer), gameId, questionId, time, virtualPrize)
        }

        override fun toString(): String {
            return "ColorPick (gameId=$gameId, questionId=$questionId, time=$time, virtualPrize=$virtualPrize) ${super.toString()}"
        }
    }

    class InOrOut(
            ioContext : IOContext,
            val gameId: String,
            val questionId: String,
            val time: Date,
            val usersRemaining: Int,
            val choiceReplacement: ChoiceReplacement?) : IOQuestion(ioContext) {

        fun copy(newLastAnswer: UserAnswer?): InOrOut {
            return InOrOut(ioContext.copy(latestAnswer = newLastAnswer), gameId, questionId, time, usersRemaining, choiceReplacement)
        }

        override fun toString(): String {
            return "InOrOut (gameId=$gameId, questionId=$questionId, time=$time, usersRemaining=$usersRemaining,  choiceReplacement=$choiceReplacement) ${super.toString()}"
        }
    }
}
