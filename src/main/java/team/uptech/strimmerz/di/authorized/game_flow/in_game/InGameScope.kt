/*
 * Dagger scope marking bindings that live once per in-game component instance.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class InGameScope
