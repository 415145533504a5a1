/*
 * Custom scope: bindings annotated with it exist once per UnauthorizedComponent instance, kept at
 * runtime retention.
 */
package team.uptech.strimmerz.di.unauthorized

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UnauthorizedScope
