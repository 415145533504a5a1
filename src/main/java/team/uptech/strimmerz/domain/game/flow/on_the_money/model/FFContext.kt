/*
 * Carries the player's last submitted answer text, which is null until one is recorded.
 */
package team.uptech.strimmerz.domain.game.flow.on_the_money.model

data class FFContext(val lastUserAnswer: String?)
