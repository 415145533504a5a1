/*
 * Declares the Dagger scope that keeps one instance per component for each home binding.
 */
package team.uptech.strimmerz.di.authorized.home

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class HomeScope
