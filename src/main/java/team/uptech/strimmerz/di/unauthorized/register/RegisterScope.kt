/*
 * Marks bindings created once per RegisterComponent instance and reused within it.
 */
package team.uptech.strimmerz.di.unauthorized.register

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RegisterScope
