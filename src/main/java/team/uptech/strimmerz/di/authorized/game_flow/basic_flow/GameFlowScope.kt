/*
 * Dagger scope marking bindings that live once per game-flow component instance.
 */
package team.uptech.strimmerz.di.authorized.game_flow.basic_flow

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GameFlowScope
