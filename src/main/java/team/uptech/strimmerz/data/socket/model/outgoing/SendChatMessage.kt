/*
 * Chat envelope whose type and payload stay mutable after construction.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class SendChatMessage constructor(var type: String, var payload: SendChatMessagePayload)
