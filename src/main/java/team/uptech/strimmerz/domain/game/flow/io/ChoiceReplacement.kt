/*
 * Pairs a header string with a Subtitle to stand in for a choice.
 */
package team.uptech.strimmerz.domain.game.flow.io

class ChoiceReplacement(val header: String, val subtitle: Subtitle)
