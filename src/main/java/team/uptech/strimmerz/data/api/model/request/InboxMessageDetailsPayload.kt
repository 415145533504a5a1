/*
 * Request model carrying one inbox message id for a details lookup.
 */
package team.uptech.strimmerz.data.api.model.request

class InboxMessageDetailsPayload(val id: String)
