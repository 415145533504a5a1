/*
 * Holds an action's optional link, text and colours; each may be null.
 */
package team.uptech.strimmerz.data.socket.model.incoming

class ActionMessage(val link: String?, val backgroundColor: String?, val text: String?, val color: String?)
