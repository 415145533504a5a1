/*
 * Generic websocket action holding the decoded query parameters and the raw query string.
 */
package team.uptech.strimmerz.domain.deep_linking.custom_calls

data class CustomWebsocketAction(
    val parameters: Map<String, String>,
    val content: String
) : NetworkCallAction
