/*
 * Generic outgoing message whose type defaults to genericws and whose payload is free-form JSON.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

import com.google.gson.JsonObject

class CustomCallMessage(
    val type:String = "genericws",
    val payload: JsonObject
)
