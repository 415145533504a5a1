/*
 * Holds the read-only gameId string used to ask whether that game runs.
 */
package team.uptech.strimmerz.data.api.model.request

class IsGameRunningPayload(
    val gameId: String
)
