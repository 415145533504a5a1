/*
 * Lists three answer outcomes, with not answered as its own case.
 */
package team.uptech.strimmerz.domain.game.flow.model

enum class AnswerResult {
    CORRECT,
    INCORRECT,
    NOT_ANSWERED
}
