/*
 * Footer background colour plus optional right and left FooterHalfMessage parts.
 */
package team.uptech.strimmerz.data.socket.model.incoming

class FooterMessage(val backgroundColor: String?, val right: FooterHalfMessage?, val left: FooterHalfMessage?)
