/*
 * A singleton GameAction with no parameters, so using the type alone signals the action.
 */
package team.uptech.strimmerz.domain.game.flow.model

object UseLifeline : GameAction
