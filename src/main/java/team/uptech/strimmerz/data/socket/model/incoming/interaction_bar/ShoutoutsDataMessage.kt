/*
 * Lists shoutout tiers next to wallet currencies, each given as an Int.
 */
package team.uptech.strimmerz.data.socket.model.incoming.interaction_bar

class ShoutoutsDataMessage(val tiers: List<ShoutoutsTierMessage>, val walletCurrencies: List<Int>) {

}
