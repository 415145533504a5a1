/*
 * Reports a frame purchase with a success flag plus nullable name, asset, title, description,
 * status and error.
 */
package team.uptech.strimmerz.data.api.model.response

data class PurchaseFrameResponse(
    val success: Boolean,
    val name: String?,
    val asset: String?,
    val title: String?,
    val description: String?,
    val status: String?,
    val error: String?)
