/*
 * Declares a Dagger map key annotation whose KClass value becomes the entry key, so provider
 * methods or property accessors can contribute to a map keyed by view model class.
 */
package team.uptech.strimmerz.di.viewModel

import androidx.lifecycle.ViewModel

import dagger.MapKey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@MapKey
@Target(AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER)
annotation class ViewModelMapKey(val value: KClass<out ViewModel>)
