/*
 * Wraps a SaveUserNameRequestPayload in a mutable payload field that can be replaced after
 * construction.
 */
package team.uptech.strimmerz.data.api.model.request

class SaveUserNameRequest(
        var payload: SaveUserNameRequestPayload
)
