/*
 * Holds the build number read from the JSON key "build" of an app-versions reply.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

class AppVersionsResponse(
    @SerializedName("build") val build: Int
)
