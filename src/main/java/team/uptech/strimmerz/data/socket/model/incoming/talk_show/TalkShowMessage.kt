/*
 * Talk show message where the header and aspect ratio are required and only the portrait
 * background image may be null.
 */
package team.uptech.strimmerz.data.socket.model.incoming.talk_show

class TalkShowMessage(
    val header : TalkShowHeaderMessage,
    val videoAspectRatio : Double,
    val portraitBackgroundImage : String?
) {
}
