/*
 * Singleton GameAction with no fields, so every use shares one instance.
 */
package team.uptech.strimmerz.domain.game.flow.model

object PTResetAnswer : GameAction
