/*
 * Scope tying bindings to one VerifyCodeComponent instance, kept at runtime.
 */
package team.uptech.strimmerz.di.unauthorized.register.phone_number.verify_code

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VerifyCodeScope
