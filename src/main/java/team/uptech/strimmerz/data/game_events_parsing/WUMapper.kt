/*
 * Converts "wu" game socket messages into domain events. mapToEvent matches one of two type
 * strings, parses the payload with Gson, and maps the message. Other types give UnknownEvent. The
 * end-round mapping replaces missing answer fields with empty or zero defaults.
 */
package team.uptech.strimmerz.data.game_events_parsing

import com.google.gson.Gson
import org.json.JSONObject
import team.uptech.strimmerz.data.socket.model.incoming.wu.WUEndRoundMessage
import team.uptech.strimmerz.data.socket.model.incoming.wu.WUIncomingQuestionMessage
import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.UnknownEvent
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUIncomingQuestionEvent
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUScore

object WUMapper : GameTypeSpecificEventMapper {
    override fun prefix() = "wu"
    override fun mapToEvent(
        type: String,
        payload: String,
        payloadObject: JSONObject,
        timeDifference: Long,
        gson: Gson
    ): GameEvent = when (type) {
        "wuEndRound" -> gson.fromJson(payload, WUEndRoundMessage::class.java)
            .toWUEndRoundEvent()
        "wuIncomingQuestion" -> gson.fromJson(
            payload,
            WUIncomingQuestionMessage::class.java
        ).toWUIncomingQuestionEvent()
        else -> UnknownEvent
    }

    /**
     * Builds the answer list and the correct answer together as a Pair, which is then split across
     * two constructor arguments.
     */
    private fun WUEndRoundMessage.toWUEndRoundEvent(): WUEndRoundEvent {
        val whoAnsweredWhat = this.whoAnsweredWhat.let { w ->
            val correctAnswer = w.correctAnswer.let {
                // Applies the same null defaults as the answer list: "" for text and 0.0f for the
                // percentage.
                EndRoundAnswer(
                    it.value ?: "",
                    it.caption ?: "",
                    it.percentage ?: 0.0f
                )
            }
            // Keeps the server's order of answers.
            val answers = w.answers.map {
                EndRoundAnswer(
                    it.value ?: "",
                    it.caption ?: "",
                    it.percentage ?: 0.0f
                )
            }
            answers to correctAnswer
        }
        // The answer list (first) goes in the fourth position, and the correct answer (second)
        // goes last, after lifeline. Swapping them would not compile only if their types differ,
        // so keep this order.
        return WUEndRoundEvent(
            gameId, name, endRoundBufferTime,
            whoAnsweredWhat.first,
            isUserStillInGame,
            score.let { WUScore(it.totalScore, it.roundPoints) },
            lifeline, whoAnsweredWhat.second
        )
    }

    /**
     * Only id, gameId, question and timeToAnswerQuestion are carried into the event.
     */
    private fun WUIncomingQuestionMessage.toWUIncomingQuestionEvent(): WUIncomingQuestionEvent {
        return WUIncomingQuestionEvent(
            id, gameId, question, timeToAnswerQuestion
        )
    }
}
