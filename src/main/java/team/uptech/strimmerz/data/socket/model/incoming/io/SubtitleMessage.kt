/*
 * Subtitle text with an optional image; only text is required.
 */
package team.uptech.strimmerz.data.socket.model.incoming.io

class SubtitleMessage(val image: String?, val text: String)
