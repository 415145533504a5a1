/*
 * Marker type for every result the user event mapper returns.
 */
package team.uptech.strimmerz.data.user_events_parsing

interface UserEvent
