/*
 * Nullable asset, font, color and text, nested as the live part of a talk show header.
 */
package team.uptech.strimmerz.data.socket.model.incoming.talk_show

class TalkShowHeaderLiveTheme (val asset : String?,
                               val font : String?,
                               val color : String?,
                               val text : String?) {
}
