/*
 * Builds view models for ViewModelProvider by looking up the requested class in an injected map of
 * providers and calling that provider's get().
 */
package team.uptech.strimmerz.di.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Provider

class ViewModelFactory (private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModels[modelClass]?.get() as T
    }
}
