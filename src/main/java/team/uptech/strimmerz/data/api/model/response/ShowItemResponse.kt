/*
 * Describes one show entry; subtitle2, nextShowId and startTime may be null, the other fields may
 * not.
 */
package team.uptech.strimmerz.data.api.model.response

import java.util.Date

class ShowItemResponse(
    val image: String,
    val title: String,
    val subtitle1: String,
    val subtitle2: String?,
    val link: String,
    val gameType: Int,
    val nextShowId: String?,
    val startTime: Date?
)
