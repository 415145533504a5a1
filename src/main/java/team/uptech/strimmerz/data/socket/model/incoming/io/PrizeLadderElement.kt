/*
 * One prize ladder entry; colors and winningColor may be null.
 */
package team.uptech.strimmerz.data.socket.model.incoming.io

data class PrizeLadderElement(val prize: String, val colors: List<String>?, val roundId: String, val winningColor: String?)
