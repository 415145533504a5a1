/*
 * Supplies the presenter for the referral-code entry screen, giving it the use case that sends a
 * code and the scheduler named observe for delivering results. Being HomeScope, one presenter
 * instance is shared within a home component.
 */
package team.uptech.strimmerz.di.authorized.referral

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.di.authorized.home.HomeScope
import team.uptech.strimmerz.domain.user.SendReferralCodeUseCase
import team.uptech.strimmerz.presentation.screens.referral_code.EnterReferralCodePresenter

@Module
class ReferInfoModule {
    @Provides
    @HomeScope
    fun provideEnterReferralCodePresenter(
            sendReferralCodeUseCase: SendReferralCodeUseCase,
            @Named("observe") observeScheduler: Scheduler
    ): EnterReferralCodePresenter {
        return EnterReferralCodePresenter(
                sendReferralCodeUseCase,
                observeScheduler
        )
    }
}
