/*
 * Describes one page: its type, an icon for each of the normal and active states, whether
 * shoutouts are visible, a data type and its views.
 */
package team.uptech.strimmerz.data.socket.model.incoming.interaction_bar

import team.uptech.strimmerz.data.api.model.response.templates.PageView

class PageDataMessage(
    val type: String,
    val icon: String,
    val activeIcon: String,
    val shoutoutVisible: Boolean,
    val dataType: String,
    val views: List<PageView>
)
