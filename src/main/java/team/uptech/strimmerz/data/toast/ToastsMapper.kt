/*
 * Parses a raw socket message into a ToastMessage when its "type" is "toast", and returns null for
 * any other type or on any failure. Dates are read through the shared DateAdjustingAdapter, which
 * gets each call's time difference.
 */
package team.uptech.strimmerz.data.toast

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.Date

import org.json.JSONObject

import team.uptech.strimmerz.data.game_events_parsing.DateAdjustingAdapter
import team.uptech.strimmerz.data.socket.model.incoming.ToastMessage
import team.uptech.strimmerz.utils.logError

object ToastsMapper {

    private val dateAdjustingAdapter = DateAdjustingAdapter(0)
    private val gson: Gson = GsonBuilder().registerTypeAdapter(Date::class.java, dateAdjustingAdapter).create()

    fun mapToToast(
        socketMessage: String,
        serverTimeDifference: Long
    ): ToastMessage? {
        // The adapter instance is shared by every call, so its difference is set here before any
        // date is parsed.
        dateAdjustingAdapter.timeDifference = serverTimeDifference

        try {
            val json = JSONObject(socketMessage)

            // A message without "type" makes get throw. That exception is caught below, logged,
            // and the call returns null.
            if (json.get("type") == "toast") {
                // A missing payload is parsed as an empty object, not as null. A payload that is
                // not an object fails the cast and ends in the catch block.
                val payloadJson = if (json.has("payload")) json.get("payload") as JSONObject else JSONObject()

                return gson.fromJson(payloadJson.toString(), ToastMessage::class.java)
            }
        } catch (e: Exception) {
            logError(this, e)
        }

        return null
    }
}
