/*
 * Turns a flat string map into a generic socket message, adding each entry as a string property of
 * its JSON payload, so an empty map yields an empty object.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

import com.google.gson.JsonObject

object CustomCallMapper {

    fun toCustomCallMessage(parameters: Map<String, String>): CustomCallMessage {

        var jsonObject = JsonObject()
        parameters.forEach { (key, value) -> jsonObject.addProperty(key, value) }

        return CustomCallMessage(payload = jsonObject)
    }
}
