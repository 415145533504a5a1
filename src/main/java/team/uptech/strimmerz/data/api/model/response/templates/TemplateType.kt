/*
 * Lists the template kinds that API responses can name. Gson maps each JSON string in
 * @SerializedName to its constant, so the wire names can differ from the constant names, such as
 * "user" for USER_ITEM.
 */
package team.uptech.strimmerz.data.api.model.response.templates

import com.google.gson.annotations.SerializedName

enum class TemplateType {
    /**
     * The JSON value must match this string exactly as spelled, so changing the string stops this
     * type from being recognised.
     */
    @SerializedName("questionaire")
    QUESTIONNAIRE,
    @SerializedName("portraitImage")
    PORTRAIT_IMAGE,
    @SerializedName("portraitFrames")
    PORTRAIT_FRAME,
    @SerializedName("horizontal")
    HORIZONTAL,
    @SerializedName("horizontalGeneric")
    HORIZONTAL_GENERIC,
    @SerializedName("editorial")
    EDITORIAL,
    @SerializedName("scheduleHeader")
    SCHEDULE_HEADER,
    @SerializedName("schedule")
    SCHEDULE,
    @SerializedName("wallet")
    WALLET,
    @SerializedName("myAvatar")
    MY_AVATAR,
    @SerializedName("actionButton")
    ACTION_BUTTON,
    @SerializedName("stackRank")
    STACK_RANK,
    @SerializedName("text")
    TEXT,
    @SerializedName("image")
    IMAGE,
    @SerializedName("inShowButton")
    IN_SHOW_BUTTON,
    @SerializedName("result")
    RESULT,
    @SerializedName("inShowButtonGroup")
    IN_SHOW_BUTTON_GROUP,
    @SerializedName("textEntry")
    TEXT_ENTRY,
    @SerializedName("user")
    USER_ITEM,
    @SerializedName("chat")
    CHAT,
    /**
     * This constant has no serialized name, so Gson never produces it from JSON. UnknownTemplate
     * carries it as its type.
     */
    UNKNOWN
}
