/*
 * Scope qualifier: bindings marked with it live once per MediaComponent instance.
 */
package team.uptech.strimmerz.di.authorized.media

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MediaScope
