/*
 * Wraps a success flag with one required MediaResponse describing the media.
 */
package team.uptech.strimmerz.data.api.model.response

class MediaDetailsResponse(
    val success: Boolean,
    val media: MediaResponse)
