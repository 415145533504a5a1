/*
 * Wraps a SaveAvatarRequestPayload in a mutable payload field that can be replaced after
 * construction.
 */
package team.uptech.strimmerz.data.api.model.request

class SaveAvatarRequest(
        var payload: SaveAvatarRequestPayload
)
