/*
 * Reply payload holding the id and timestamp copied from a ping.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class PongPayload (val id: String, val timestamp:String)
