/*
 * Contract for per-game mappers: GameEventMapper routes types starting with prefix() here, and a
 * null result becomes UnknownEvent.
 */
package team.uptech.strimmerz.data.game_events_parsing

import com.google.gson.Gson
import org.json.JSONObject
import team.uptech.strimmerz.domain.game.flow.model.GameEvent

interface GameTypeSpecificEventMapper {

    fun prefix():String

    fun mapToEvent(type: String, payload: String, payloadObject: JSONObject, timeDifference: Long, gson: Gson): GameEvent?

}
