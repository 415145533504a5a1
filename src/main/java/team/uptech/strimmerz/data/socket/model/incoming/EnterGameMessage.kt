/*
 * Game entry data: the id, type code and media are required; talkshow is optional.
 */
package team.uptech.strimmerz.data.socket.model.incoming

import team.uptech.strimmerz.data.socket.model.incoming.talk_show.TalkShowMessage

class EnterGameMessage(val gameId: String, val gameType: Int, val media: MediaMessage, val talkshow: TalkShowMessage?)
