/*
 * Describes one shoutout tier; only name, currency type and color are required, and every other
 * field may be null.
 */
package team.uptech.strimmerz.data.socket.model.incoming.interaction_bar

class ShoutoutsTierMessage(
    val name: String,
    val currencyAmount: Float?,
    val displayCurrencyAmount: String?,
    val currencyType: Int,
    val currencyImage: String?,
    val color: String,
    val fontColor: String?,
    val fgLayer: String?
) {

}
