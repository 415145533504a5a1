/*
 * Turns a JSON object into the matching Template subclass, chosen by its "templateType" string,
 * for use as a Gson JsonDeserializer. Input without that key gives null. A type string that isn't
 * listed gives the UnknownTemplate object, so callers can tell a missing type from an unrecognised
 * one. Once a branch is chosen, the whole object is parsed again by a separate Gson instance into
 * the concrete class.
 */
package team.uptech.strimmerz.data.templates_parsing

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

import team.uptech.strimmerz.data.api.model.response.templates.ActionButtonTemplate
import team.uptech.strimmerz.data.api.model.response.templates.ChatTemplate
import team.uptech.strimmerz.data.api.model.response.templates.EditorialTemplate
import team.uptech.strimmerz.data.api.model.response.templates.HorizontalGenericTemplate
import team.uptech.strimmerz.data.api.model.response.templates.HorizontalTemplate
import team.uptech.strimmerz.data.api.model.response.templates.ImageTemplate
import team.uptech.strimmerz.data.api.model.response.templates.InShowButtonGroupTemplate
import team.uptech.strimmerz.data.api.model.response.templates.InShowButtonTemplate
import team.uptech.strimmerz.data.api.model.response.templates.MyAvatarTemplate
import team.uptech.strimmerz.data.api.model.response.templates.PortraitFrameTemplate
import team.uptech.strimmerz.data.api.model.response.templates.PortraitImageTemplate
import team.uptech.strimmerz.data.api.model.response.templates.QuestionaireTemplate
import team.uptech.strimmerz.data.api.model.response.templates.ResultTemplate
import team.uptech.strimmerz.data.api.model.response.templates.ScheduleHeaderTemplate
import team.uptech.strimmerz.data.api.model.response.templates.ScheduleTemplate
import team.uptech.strimmerz.data.api.model.response.templates.StackRankTemplate
import team.uptech.strimmerz.data.api.model.response.templates.Template
import team.uptech.strimmerz.data.api.model.response.templates.TextEntryTemplate
import team.uptech.strimmerz.data.api.model.response.templates.TextTemplate
import team.uptech.strimmerz.data.api.model.response.templates.UnknownTemplate
import team.uptech.strimmerz.data.api.model.response.templates.UserItemTemplate
import team.uptech.strimmerz.data.api.model.response.templates.WalletTemplate

/**
 * Registered for Template?, so any Template-typed field or list element read by Gson comes through
 * deserialize.
 */
class TemplateParseAdapter: JsonDeserializer<Template?> {

    /**
     * A plain Gson with no adapters registered, so each concrete template class is filled using
     * Gson's default field mapping.
     */
    private val gson: Gson = Gson()

    /**
     * The type and context arguments are ignored; the result depends only on the content of json.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Template? {

        // A null element returns null. An element that is not a JSON object, such as an array,
        // makes asJsonObject throw instead of returning null.
        return json?.asJsonObject?.let {
            // Checking for the key first keeps a missing "templateType" from reaching get(), which
            // would return null and fail on asString.
            if (it.has("templateType")) {
                // Matching is exact and case-sensitive: "text" parses as TextTemplate, but "Text"
                // or "TEXT" falls through to UnknownTemplate.
                when (it.get("templateType").asString) {
                    "actionButton" -> gson.fromJson(json, ActionButtonTemplate::class.java)
                    "horizontal" -> gson.fromJson(json, HorizontalTemplate::class.java)
                    "horizontalGeneric" -> gson.fromJson(json, HorizontalGenericTemplate::class.java)
                    "portraitImage" -> gson.fromJson(json, PortraitImageTemplate::class.java)
                    "portraitFrames" -> gson.fromJson(json, PortraitFrameTemplate::class.java)
                    "chat" -> gson.fromJson(json, ChatTemplate::class.java)
                    "user" -> gson.fromJson(json, UserItemTemplate::class.java)
                    "text" -> gson.fromJson(json, TextTemplate::class.java)
                    "image" -> gson.fromJson(json, ImageTemplate::class.java)
                    "questionaire" -> gson.fromJson(json, QuestionaireTemplate::class.java)
                    "schedule" -> gson.fromJson(json, ScheduleTemplate::class.java)
                    "scheduleHeader" -> gson.fromJson(json, ScheduleHeaderTemplate::class.java)
                    "inShowButtonGroup" -> gson.fromJson(json, InShowButtonGroupTemplate::class.java)
                    "wallet" -> gson.fromJson(json, WalletTemplate::class.java)
                    "result" -> gson.fromJson(json, ResultTemplate::class.java)
                    "textEntry" -> gson.fromJson(json, TextEntryTemplate::class.java)
                    "myAvatar" -> gson.fromJson(json, MyAvatarTemplate::class.java)
                    "inShowButton" -> gson.fromJson(json, InShowButtonTemplate::class.java)
                    "editorial" -> gson.fromJson(json, EditorialTemplate::class.java)
                    "stackRank" -> gson.fromJson(json, StackRankTemplate::class.java)
                    else -> UnknownTemplate
                }
            } else {
                // No templateType key means no template at all, unlike the UnknownTemplate case
                // above.
                null
            }
        }
    }
}
