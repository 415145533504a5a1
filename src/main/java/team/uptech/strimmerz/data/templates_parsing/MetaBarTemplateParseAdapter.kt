/*
 * Gson deserializer that reads the templateType field to choose the concrete meta-bar element
 * class. It then hands the whole object to a plain Gson instance for parsing.
 */
package team.uptech.strimmerz.data.templates_parsing

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class MetaBarTemplateParseAdapter : JsonDeserializer<MetaBarElement> {
    /**
     * This instance has no adapters registered; it parses the concrete subclasses by reflection.
     */
    private val gson = Gson()
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MetaBarElement? {
        if (json != null) {
            // getAsJsonObject throws if the element is a JSON array or primitive.
            val jsonObj = json.asJsonObject

            if (jsonObj.has("templateType")) {
                return when (jsonObj.get("templateType").asString) {
                    "contentBox" -> gson.fromJson(jsonObj, ContentBoxElement::class.java)
                    "timer" -> gson.fromJson(jsonObj, TimerElement::class.java)
                    else -> UnknownElement
                }
            }
        }
        // Returns null for null input or for an object without templateType; an unrecognized type
        // value gives UnknownElement instead.
        return null
    }
}
