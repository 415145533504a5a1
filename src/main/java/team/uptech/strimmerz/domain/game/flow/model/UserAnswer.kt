/*
 * A sealed answer type that is either a StringAnswer or an IndexAnswer, so a when over it can be
 * exhaustive.
 */
package team.uptech.strimmerz.domain.game.flow.model

sealed class UserAnswer {
    data class StringAnswer(val value: String) : UserAnswer()
    data class IndexAnswer(val index: Int) : UserAnswer()
}
