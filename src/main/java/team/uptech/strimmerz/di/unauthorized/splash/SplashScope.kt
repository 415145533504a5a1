/*
 * Scope tying bindings to one SplashComponent instance, kept at runtime.
 */
package team.uptech.strimmerz.di.unauthorized.splash

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SplashScope
