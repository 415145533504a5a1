/*
 * Envelope pairing a type tag with a nested payload that holds one id.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class JoinGroupMessage(val type: String, val payload: JoinGroupMessagePayload) {

    class JoinGroupMessagePayload(val id: String)

}
