/*
 * Exception type that carries a message describing a failed custom call.
 */
package team.uptech.strimmerz.domain.deep_linking.custom_calls

class CustomCallFailedException(message : String) : Exception(message)
