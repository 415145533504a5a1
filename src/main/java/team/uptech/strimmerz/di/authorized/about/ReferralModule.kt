/*
 * Supplies the referral-code use case to Dagger, built on the user gateway; the @HomeScope binding
 * keeps one instance for each home-scoped component.
 */
package team.uptech.strimmerz.di.authorized.about

import dagger.Module
import dagger.Provides

import team.uptech.strimmerz.di.authorized.home.HomeScope
import team.uptech.strimmerz.domain.user.SendReferralCodeUseCase
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface

@Module
class ReferralModule {
    @Provides
    @HomeScope
    fun provideSendReferralCodeUseCase(userGateway: UserGatewayInterface): SendReferralCodeUseCase {
        return SendReferralCodeUseCase(userGateway)
    }
}
