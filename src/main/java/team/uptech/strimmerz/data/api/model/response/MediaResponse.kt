/*
 * Describes a media item: asset and event are required, while detail and header are optional.
 */
package team.uptech.strimmerz.data.api.model.response

class MediaResponse(
    val asset: String,
    val detail: MediaDetail?,
    val mediaHeader: String?,
    val event: EventResponse)
