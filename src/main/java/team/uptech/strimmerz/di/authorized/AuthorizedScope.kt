/*
 * Scope for bindings kept as one instance per AuthorizedComponent.
 */
package team.uptech.strimmerz.di.authorized

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthorizedScope
