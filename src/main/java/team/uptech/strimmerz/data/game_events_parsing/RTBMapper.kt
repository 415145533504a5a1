/*
 * Converts incoming socket messages for the "rtb" game type into domain GameEvent objects.
 * mapToEvent picks a branch by the exact type string, has the supplied Gson parse the raw payload
 * text into a message class, and then calls a private extension that copies the message's fields
 * into the matching event. A type string that none of the four branches matches gives UnknownEvent
 * and is not parsed at all.
 */
package team.uptech.strimmerz.data.game_events_parsing

import com.google.gson.Gson
import org.json.JSONObject
import team.uptech.strimmerz.data.socket.model.incoming.rtb.RTBDisplayAnswerMessage
import team.uptech.strimmerz.data.socket.model.incoming.rtb.RTBEndRoundMessage
import team.uptech.strimmerz.data.socket.model.incoming.rtb.RTBIncomingQuestionBarMessage
import team.uptech.strimmerz.data.socket.model.incoming.rtb.RTBIncomingQuestionPollMessage
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.UnknownEvent
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RTBDisplayAnswerEvent
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RTBEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RTBIncomingQuestionBarEvent
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RTBIncomingQuestionPollEvent

/**
 * A stateless singleton: prefix returns "rtb", the same letters that begin every type string
 * matched in mapToEvent.
 */
object RTBMapper : GameTypeSpecificEventMapper {
    override fun prefix() = "rtb"
    /**
     * Only the payload string is parsed; payloadObject is not read here. Malformed JSON makes Gson
     * throw JsonSyntaxException, which escapes to the caller because no branch catches it. Type
     * matching is exact and case-sensitive, so "RTBEndRound" falls through to UnknownEvent.
     */
    override fun mapToEvent(
        type: String,
        payload: String,
        payloadObject: JSONObject,
        timeDifference: Long,
        gson: Gson
    ): GameEvent = when (type) {
        "rtbIncomingQuestionPoll" -> gson.fromJson(
            payload,
            RTBIncomingQuestionPollMessage::class.java
        )
            .toRTBIncomingQuestionPollEvent()
        "rtbEndRound" -> gson.fromJson(payload, RTBEndRoundMessage::class.java)
            .toRTBEndRoundEvent(
                timeDifference
            )
        "rtbDisplayAnswer" -> gson.fromJson(
            payload,
            RTBDisplayAnswerMessage::class.java
        ).toRTBDisplayAnswerEvent()
        "rtbIncomingQuestionBar" -> gson.fromJson(
            payload,
            RTBIncomingQuestionBarMessage::class.java
        ).toRTBIncomingQuestionBarEvent()
        else -> UnknownEvent
    }

    /**
     * Passes the fields positionally, so they must stay in the order of the
     * RTBIncomingQuestionPollEvent constructor. The answers collection is handed over as parsed,
     * without conversion.
     */
    private fun RTBIncomingQuestionPollMessage.toRTBIncomingQuestionPollEvent(): GameEvent {
        return RTBIncomingQuestionPollEvent(
            id,
            gameId,
            roundName,
            question,
            answers,
            timeToAnswerQuestion,
            image
        )
    }

    /**
     * The event keeps only the id, gameId and correctAnswer of the message.
     */
    private fun RTBDisplayAnswerMessage.toRTBDisplayAnswerEvent(): GameEvent {
        return RTBDisplayAnswerEvent(
            id,
            gameId,
            correctAnswer
        )
    }

    /**
     * The nested score is rebuilt as the event's own Score type from its totalScore and
     * roundPoints, so the event does not hold the socket model.
     */
    private fun RTBIncomingQuestionBarMessage.toRTBIncomingQuestionBarEvent(): GameEvent {
        return RTBIncomingQuestionBarEvent(
            id,
            gameId,
            roundName,
            question,
            timeToAnswerQuestion,
            image,
            startingPoints,
            score.let { RTBIncomingQuestionBarEvent.Score(it.totalScore, it.roundPoints) }
        )
    }

    /**
     * Each parsed answer becomes an EndRoundAnswer in the same order, and the list is turned into
     * an array for WhoAnsweredWhat. For example, two answers give an array of length 2, with the
     * first answer at index 0.
     */
    private fun RTBEndRoundMessage.toRTBEndRoundEvent(timeDifference: Long): GameEvent {
        val whoAnsweredWhat = this.whoAnsweredWhat.let { whoAnsweredWhat ->
            RTBEndRoundEvent.WhoAnsweredWhat(whoAnsweredWhat.answers.map { answer ->
                RTBEndRoundEvent.EndRoundAnswer(
                    answer.value,
                    answer.caption,
                    answer.percentage
                )
            }.toTypedArray())
        }
        // The arguments are positional, so their order must match the RTBEndRoundEvent
        // constructor.
        return RTBEndRoundEvent(
            gameId,
            endRoundBufferTime,
            whoAnsweredWhat,
            isUserStillInGame,
            score,
            startingPoints,
            lifeline
        )
    }

}
