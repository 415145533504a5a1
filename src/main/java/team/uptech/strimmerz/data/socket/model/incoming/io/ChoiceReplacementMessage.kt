/*
 * Pairs a header string with a subtitle message.
 */
package team.uptech.strimmerz.data.socket.model.incoming.io

class ChoiceReplacementMessage(val header: String, val subtitle: SubtitleMessage)
