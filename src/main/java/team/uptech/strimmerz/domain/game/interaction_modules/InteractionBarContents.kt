/*
 * Wraps the list of InteractionModule entries that make up bar contents.
 */
package team.uptech.strimmerz.domain.game.interaction_modules

class InteractionBarContents(val contents: List<InteractionModule>)
