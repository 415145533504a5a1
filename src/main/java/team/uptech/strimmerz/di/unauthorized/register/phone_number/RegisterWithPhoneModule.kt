/*
 * Wires the phone-number registration flow: a Context-backed default-country gateway and
 * phone-number helper feed EnterPhoneNumberPresenter, and the same helper feeds
 * ChooseCountryPresenter. Every binding here is scoped, so within one RegisterComponent both
 * presenters share one helper instance.
 */
package team.uptech.strimmerz.di.unauthorized.register.phone_number

import android.content.Context
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Named
import team.uptech.strimmerz.data.DefaultCountryGateway
import team.uptech.strimmerz.di.unauthorized.register.RegisterScope
import team.uptech.strimmerz.domain.auth.gateways.DefaultCountryGatewayInterface
import team.uptech.strimmerz.domain.auth.usecase.RegisterUseCase
import team.uptech.strimmerz.presentation.screens.auth.register.EnterPhoneNumberPresenter
import team.uptech.strimmerz.presentation.screens.auth.register.choose_country.ChooseCountryPresenter
import team.uptech.strimmerz.presentation.screens.auth.register.phone_numbers.PhoneNumberHelper
import team.uptech.strimmerz.presentation.screens.auth.register.phone_numbers.PhoneNumberHelperInterface

@Module
class RegisterWithPhoneModule {

    @RegisterScope
    @Provides
    fun provideDefaultCountryGateway(context: Context): DefaultCountryGatewayInterface {
       // Needs the Context binding, which none of the register modules supply, so it comes from
       // UnauthorizedComponent.
       return DefaultCountryGateway(context)
   }

    @RegisterScope
    @Provides
    fun provideEnterPhoneNumberPresenter(registerUseCase: RegisterUseCase, phoneNumberHelper: PhoneNumberHelperInterface, defaultCountryGateway: DefaultCountryGatewayInterface, @Named("observe") observeScheduler: Scheduler, @Named("authed") authed: Boolean): EnterPhoneNumberPresenter {
       // Arguments are reordered for the constructor, with the scheduler second and the authed
       // flag last.
       return EnterPhoneNumberPresenter(registerUseCase,observeScheduler, phoneNumberHelper, defaultCountryGateway, authed )
   }

    @RegisterScope
    @Provides
    fun providePhoneNumberHelper(context: Context): PhoneNumberHelperInterface {
       return PhoneNumberHelper(context)
   }

    @RegisterScope
    @Provides
    fun provideChooseCountryPresenter(phoneNumberHelper: PhoneNumberHelperInterface, @Named("observe") observeScheduler: Scheduler): ChooseCountryPresenter {
        // Reuses the scoped helper built for phone entry instead of a fresh one, so country data
        // stays consistent between the two screens.
        return ChooseCountryPresenter(
            phoneNumberHelper,
            observeScheduler
        )
    }

}
