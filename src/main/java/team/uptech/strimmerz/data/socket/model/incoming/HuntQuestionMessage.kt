/*
 * Holds one incoming hunt question as an id and its text.
 */
package team.uptech.strimmerz.data.socket.model.incoming

class HuntQuestionMessage(val id: String, val text: String)
