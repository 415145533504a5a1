/*
 * Holds the media id read from the key "mediaId". EventResponse uses it as its options payload.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

class DataResponse(@SerializedName("mediaId") val mediaId: String)
