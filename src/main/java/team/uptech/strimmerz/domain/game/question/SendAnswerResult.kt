/*
 * Lists the four outcomes a send-answer operation can report, SUCCESS among them.
 */
package team.uptech.strimmerz.domain.game.question

enum class SendAnswerResult {
    SUCCESS,
    NOT_PLAYING,
    ALREADY_ANSWERED,
    WRONG_STATE
}
