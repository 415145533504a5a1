/*
 * Singleton user event for any message that is ignored or cannot be parsed.
 */
package team.uptech.strimmerz.data.user_events_parsing

object UnknownEvent : UserEvent
