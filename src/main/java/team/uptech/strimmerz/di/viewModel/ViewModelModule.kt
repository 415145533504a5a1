/*
 * Dagger module that supplies the ViewModelProvider.Factory by wrapping the multibound map of view
 * model class to provider in a ViewModelFactory.
 */
package team.uptech.strimmerz.di.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.Module
import dagger.Provides

import javax.inject.Provider

import team.uptech.strimmerz.di.unauthorized.register.phone_number.verify_code.VerifyCodeScope

@Module
class ViewModelModule{

    /**
     * Scoped to VerifyCodeScope, so a single factory instance is reused within that component.
     */
    @Provides
    @VerifyCodeScope
    fun bindViewModelFactory(viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>> ): ViewModelProvider.Factory {
        return ViewModelFactory(viewModels)
    }
}
