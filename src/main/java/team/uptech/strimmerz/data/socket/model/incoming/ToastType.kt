/*
 * Two-value enum of toast kinds, with no other members.
 */
package team.uptech.strimmerz.data.socket.model.incoming

enum class ToastType { LIFELINE, TEXT }
