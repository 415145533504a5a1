/*
 * No @SerializedName is used, so the JSON keys must equal the property names success and msg. msg
 * is a var and can be reassigned.
 */
package team.uptech.strimmerz.data.api.model.response

data class EmailRegisterResponse(
        val success: Boolean,
        var msg: String?
)
