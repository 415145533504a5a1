/*
 * Holds a live fast-facts question together with the player's answer context, replaced through the
 * overloaded copy methods.
 */
package team.uptech.strimmerz.domain.game.flow.on_the_money.model

import team.uptech.strimmerz.domain.game.flow.RoundInProgress
import team.uptech.strimmerz.domain.game.flow.model.Question
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer

data class FFQuestion(val otmContext: FFContext, val question: Question) : RoundInProgress {

    fun copy(newLastAnswer: String?) = copy(otmContext = otmContext.copy(newLastAnswer))

    /**
     * Only a StringAnswer keeps its text; null or any other UserAnswer kind clears the stored
     * answer to null.
     */
    fun copy(newLastAnswer: UserAnswer?) = copy(otmContext = otmContext.copy((newLastAnswer as? UserAnswer.StringAnswer)?.value))

    override fun toString(): String {
        return "Question.OnTheMoney(otmContext=$otmContext, question=$question)}"
    }

}
