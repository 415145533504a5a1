/*
 * Holds the read-only frameId string whose frame details are being asked for.
 */
package team.uptech.strimmerz.data.api.model.request

class FrameDetailsPayload (
    val frameId: String

)
