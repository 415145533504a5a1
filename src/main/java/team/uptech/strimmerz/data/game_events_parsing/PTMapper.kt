/*
 * Converts socket events whose type strings begin with "pt" into domain GameEvent objects. Most
 * types are read by Gson straight into their domain event class. The letter response is split into
 * a correct or a wrong event by its "correct" flag. The end-round message is read into an incoming
 * message class and then flattened into the domain event. Unmatched types yield UnknownEvent.
 */
package team.uptech.strimmerz.data.game_events_parsing

import com.google.gson.Gson
import org.json.JSONObject
import team.uptech.strimmerz.data.socket.model.incoming.pt.PTEndRoundMessage
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.PTCorrectLetterEvent
import team.uptech.strimmerz.domain.game.flow.model.PTDisplayAnswerEvent
import team.uptech.strimmerz.domain.game.flow.model.PTEndRoundEarlyEvent
import team.uptech.strimmerz.domain.game.flow.model.PTEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.model.PTQuestionEvent
import team.uptech.strimmerz.domain.game.flow.model.PTRoundFinishedEvent
import team.uptech.strimmerz.domain.game.flow.model.PTWrongLetterEvent
import team.uptech.strimmerz.domain.game.flow.model.UnknownEvent

object PTMapper : GameTypeSpecificEventMapper {

    override fun mapToEvent(
        type: String,
        payload: String,
        payloadObject: JSONObject,
        timeDifference: Long,
        gson: Gson
    ): GameEvent {
        return when (type) {
            "ptWordResponse" -> gson.fromJson(payload, PTRoundFinishedEvent::class.java)

            "ptEndRoundEarly" -> gson.fromJson(payload, PTEndRoundEarlyEvent::class.java)

            "ptLetterResponse" -> {
                // getBoolean throws JSONException when "correct" is absent or not a boolean. In
                // that case a letter response fails instead of falling through to UnknownEvent.
                // For example, {"correct": true} gives PTCorrectLetterEvent and {"correct": false}
                // gives PTWrongLetterEvent.
                if (payloadObject.getBoolean("correct")) {
                    gson.fromJson(payload, PTCorrectLetterEvent::class.java)
                } else {
                    gson.fromJson(payload, PTWrongLetterEvent::class.java)
                }
            }

            "ptIncomingQuestion" -> {
                val event = gson.fromJson(payload, PTQuestionEvent::class.java)
                event.timeToAnswerQuestion = event.timeToAnswerQuestion
                event
            }

            "ptDisplayAnswer" -> gson.fromJson(payload, PTDisplayAnswerEvent::class.java)

            "ptEndRound" -> {
                val ptEndRoundMessage = gson.fromJson(payload, PTEndRoundMessage::class.java)
                // The arguments are positional, so their order must follow the PTEndRoundEvent
                // constructor. The nested whoAnsweredWhat object is reduced to its answers list.
                PTEndRoundEvent(
                    ptEndRoundMessage.gameId,
                    ptEndRoundMessage.name,
                    ptEndRoundMessage.endRoundBufferTime,
                    ptEndRoundMessage.whoAnsweredWhat.answers,
                    ptEndRoundMessage.correctAnswer,
                    ptEndRoundMessage.isUserStillInGame,
                    ptEndRoundMessage.lifeline,
                    ptEndRoundMessage.score
                )
            }

            else -> UnknownEvent
        }
    }

    /**
     * Each type string matched in mapToEvent begins with this value.
     */
    override fun prefix(): String {
        return "pt"
    }
}
