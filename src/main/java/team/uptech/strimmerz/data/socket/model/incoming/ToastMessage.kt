/*
 * Data class for toast content; only subtitle, expiresAt and fgLayer are nullable.
 */
package team.uptech.strimmerz.data.socket.model.incoming

import java.util.Date

data class ToastMessage(
    val title: String,
    val subtitle: String?,
    val icon: String,
    val expiresAt: Date?,
    val color: String,
    val fontColor: String,
    val fgLayer: String?
)
