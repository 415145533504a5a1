/*
 * Authentication payload of an optional token, vendor id and build number.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class AuthenticatePayload constructor(val token: String?, val vendorId: String, val build: Int)
