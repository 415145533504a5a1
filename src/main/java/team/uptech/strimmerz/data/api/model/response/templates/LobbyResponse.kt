/*
 * Lobby reply with a title, a success flag and page views that may be null.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class LobbyResponse(
    val views: List<PageView>?,
    val title: String,
    val success:Boolean
)
