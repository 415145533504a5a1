/*
 * Media descriptor pairing an integer type code with an action string.
 */
package team.uptech.strimmerz.data.socket.model.incoming

class MediaMessage(val type: Int, val action: String)
