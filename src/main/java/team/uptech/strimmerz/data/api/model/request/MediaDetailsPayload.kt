/*
 * Request model carrying one media item id for a details lookup.
 */
package team.uptech.strimmerz.data.api.model.request

class MediaDetailsPayload(val id: String)
