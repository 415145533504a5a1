/*
 * Data class holding only a type string, so equality compares that string.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

data class UseLifelineMessage(
    var type: String
)
