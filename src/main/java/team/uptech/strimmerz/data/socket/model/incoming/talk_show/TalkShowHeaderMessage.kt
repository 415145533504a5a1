/*
 * Talk show header styling, where every field may be null, including the nested live theme.
 */
package team.uptech.strimmerz.data.socket.model.incoming.talk_show

class TalkShowHeaderMessage(val backgroundColor : String?, val backgroundAlpha : Float?, val backgroundBlur : Int?, val live: TalkShowHeaderLiveTheme?, val logo : String?) {
}
