/*
 * Dagger component for the code-verification screen that injects VerifyCodeFragment, building on
 * RegisterComponent; anything its modules don't provide must be exposed by RegisterComponent.
 */
package team.uptech.strimmerz.di.unauthorized.register.phone_number.verify_code

import dagger.Component
import team.uptech.strimmerz.di.unauthorized.register.RegisterComponent
import team.uptech.strimmerz.di.viewModel.ViewModelModule
import team.uptech.strimmerz.presentation.screens.auth.verify_code.VerifyCodeFragment

@VerifyCodeScope
@Component(dependencies = [RegisterComponent::class], modules = [VerifyCodeModule::class, ViewModelModule::class])
interface VerifyCodeComponent {
    fun inject(verifyCodeFragment: VerifyCodeFragment)
}
