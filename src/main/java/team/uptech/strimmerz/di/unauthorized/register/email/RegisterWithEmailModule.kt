/*
 * Provides the two email registration presenters for RegisterScope. Both receive the authed flag
 * and the observe scheduler. The verify presenter also gets the credentials and verification use
 * cases, plus the authorized callback from the parent component.
 */
package team.uptech.strimmerz.di.unauthorized.register.email

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Named
import team.uptech.strimmerz.di.unauthorized.register.RegisterScope
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.RegisterUseCase
import team.uptech.strimmerz.domain.auth.usecase.VerifyCodeUseCase
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.screens.auth.email_auth.email_verification.VerifyEmailPresenter
import team.uptech.strimmerz.presentation.screens.auth.email_auth.enter_email.EnterEmailPresenter

@Module
class RegisterWithEmailModule {

    @RegisterScope
    @Provides
    fun provideEnterEmailPresenter(
        registerUseCase: RegisterUseCase,
        @Named("observe") observeScheduler: Scheduler,
        @Named("authed") authed: Boolean
    ): EnterEmailPresenter {
        // The constructor order differs from the parameter order here: the flag comes before the
        // scheduler.
        return EnterEmailPresenter(registerUseCase, authed, observeScheduler)
    }

    @RegisterScope
    @Provides
    fun provideVerifyEmailPresenter(
        getUserCredentialsUseCase: GetUserCredentialsUseCase,
        verifyCodeUseCase: VerifyCodeUseCase,
        @Named("observe") scheduler: Scheduler,
        @Named("authorizedCallback") callback: ((String, User?)-> Unit),
        @Named("authed") authed: Boolean
    ): VerifyEmailPresenter {
        // Because this binding is scoped, re-injecting VerifyEmailFragment from the same component
        // hands back this same presenter and its state.
        return VerifyEmailPresenter(
            getUserCredentialsUseCase,
            verifyCodeUseCase,
            scheduler,
            callback,
            authed
        )
    }
}
