/*
 * Parameterless guest-login action, shared as one single instance.
 */
package team.uptech.strimmerz.domain.deep_linking.custom_calls

object LoginAsGuestAction : NetworkCallAction
