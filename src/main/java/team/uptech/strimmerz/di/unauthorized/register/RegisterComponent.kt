/*
 * Dagger component for the registration screens, living in RegisterScope on top of
 * UnauthorizedComponent. The listed modules need some bindings they do not provide, such as the
 * observe scheduler, the authorized callback, Context and the gateways, so these must come from
 * UnauthorizedComponent. The inject methods fill the four views' fields. The remaining methods
 * expose bindings to code that holds this component.
 */
package team.uptech.strimmerz.di.unauthorized.register

import dagger.Component
import io.reactivex.Scheduler
import javax.inject.Named
import team.uptech.strimmerz.di.unauthorized.UnauthorizedComponent
import team.uptech.strimmerz.di.unauthorized.register.email.RegisterWithEmailModule
import team.uptech.strimmerz.di.unauthorized.register.phone_number.RegisterWithPhoneModule
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.VerifyCodeUseCase
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.screens.auth.email_auth.email_verification.VerifyEmailFragment
import team.uptech.strimmerz.presentation.screens.auth.email_auth.enter_email.EnterEmailFragment
import team.uptech.strimmerz.presentation.screens.auth.register.EnterPhoneNumberFragment
import team.uptech.strimmerz.presentation.screens.auth.register.choose_country.ChooseCountryView

@RegisterScope
@Component(dependencies = [UnauthorizedComponent::class], modules = [RegisterModule::class, RegisterWithEmailModule::class, RegisterWithPhoneModule::class])
interface RegisterComponent {
        fun inject(enterPhoneNumberFragment: EnterPhoneNumberFragment)
        fun inject(chooseCountryView: ChooseCountryView)
        fun inject(enterEmailFragment: EnterEmailFragment)
        fun inject(verifyEmailFragment: VerifyEmailFragment)


    /**
     * Exposes the flag passed to RegisterModule; the qualifier must match the provider's name, or
     * Dagger reports a missing binding.
     */
    @Named("authed")
    fun authed(): Boolean

    @Named("observe")
    fun scheduler(): Scheduler

    @Named("authorizedCallback")
    fun callback(): ((String, User?) -> Unit)

    fun getUserCredentialsUseCase(): GetUserCredentialsUseCase

    fun verifyCodeUseCase(): VerifyCodeUseCase
}
