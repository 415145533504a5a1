/*
 * Gives the result of equipping a frame: success, the frame's name, asset, title, description and
 * status, or an error text.
 */
package team.uptech.strimmerz.data.api.model.response

data class EquipFrameResponse(
        val success: Boolean,
        val name: String?,
        val asset: String?,
        val title: String?,
        val description: String?,
        val status: String?,
        val error: String?)
