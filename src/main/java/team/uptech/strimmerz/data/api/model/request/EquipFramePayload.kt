/*
 * Holds the read-only frameId string, which is the frame to equip.
 */
package team.uptech.strimmerz.data.api.model.request

class EquipFramePayload(
    val frameId: String
)
