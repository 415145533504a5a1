/*
 * A Gson deserializer that reads a date with a plain Gson and then moves it by a millisecond
 * offset.
 */
package team.uptech.strimmerz.data.game_events_parsing

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date

/**
 * timeDifference is a var, so a change applies to every date parsed afterwards.
 */
class DateAdjustingAdapter(var timeDifference: Long) : JsonDeserializer<Date?> {

	private val gson = Gson()

	// Shifts each parsed date by timeDifference milliseconds.
	override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
		return json?.let {
			val date: Date = gson.fromJson(it, Date::class.java)
			// The offset is added to epoch milliseconds, so 10000 with timeDifference -3000 gives
			// 7000, and a null element returns null.
			Date(date.time + timeDifference)
		}
	}
}
