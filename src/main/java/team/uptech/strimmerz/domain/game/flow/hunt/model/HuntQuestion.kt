/*
 * Immutable hunt question: an identifier paired with its question text.
 */
package team.uptech.strimmerz.domain.game.flow.hunt.model

data class HuntQuestion(val id: String, val question: String)
