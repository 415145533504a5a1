/*
 * Carries a title and an emoji list that may be null rather than empty.
 */
package team.uptech.strimmerz.data.socket.model.incoming.interaction_bar

class EmojiDataMessage(val title: String, val emojis: List<String>?) {
}
