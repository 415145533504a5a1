/*
 * The two app lifecycle signals, started and stopped.
 */
package team.uptech.strimmerz.domain.game.flow

enum class AppLifecycleEvent {
    STARTED, STOPPED
}
