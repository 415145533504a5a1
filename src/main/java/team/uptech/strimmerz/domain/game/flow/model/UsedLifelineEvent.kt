/*
 * A GameEvent whose nullable score is a var, so reassigning it changes equals and hashCode.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class UsedLifelineEvent(var score: Score?) : GameEvent
