/*
 * Shoutout envelope with a nested payload holding the message text and its tier.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class SendShoutoutMessage(val type: String, val payload: SendShoutoutMessagePayload) {

    class SendShoutoutMessagePayload constructor(val message: String, val tier: String)
}
