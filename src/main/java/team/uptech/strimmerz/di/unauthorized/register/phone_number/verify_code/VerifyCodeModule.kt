/*
 * Puts VerifyCodeVM into the view-model map under its class key. It wires in the credential and
 * code-verification use cases, the named authorization callback and the named authed flag.
 */
package team.uptech.strimmerz.di.unauthorized.register.phone_number.verify_code

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Named
import team.uptech.strimmerz.di.viewModel.ViewModelMapKey
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.VerifyCodeUseCase
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.screens.auth.verify_code.VerifyCodeVM

@Module
class VerifyCodeModule {
    @VerifyCodeScope
    @Provides
    @IntoMap
    @ViewModelMapKey(VerifyCodeVM::class)
    fun provideVerifyCodeVM(
        getUserCredentialsUseCase: GetUserCredentialsUseCase,
        verifyCodeUseCase: VerifyCodeUseCase,
        @Named("authorizedCallback") callback: @JvmSuppressWildcards (String, User) -> Unit,
        @Named("authed") authed: Boolean
    ): ViewModel =
        VerifyCodeVM(getUserCredentialsUseCase, verifyCodeUseCase, callback, authed)
}
