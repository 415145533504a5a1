/*
 * Plain exception type with no message or cause, told apart only by its class.
 */
package team.uptech.strimmerz.domain.app_start

class IllegalVersionException: Exception()
