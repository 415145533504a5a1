/*
 * Binds StaticConfigGatewayInterface to StaticConfigGateway over StaticConfigAPI, which in this
 * program comes from the tokenless client. HomeScope keeps one gateway per home component.
 */
package team.uptech.strimmerz.di.authorized.static_config

import dagger.Module
import dagger.Provides

import team.uptech.strimmerz.data.StaticConfigGateway
import team.uptech.strimmerz.data.api.StaticConfigAPI
import team.uptech.strimmerz.di.authorized.home.HomeScope
import team.uptech.strimmerz.domain.config.StaticConfigGatewayInterface

@Module
class StaticConfigModule {
    @Provides
    @HomeScope
    fun provideStaticConfigGateway(
            staticConfigAPI: StaticConfigAPI
    ): StaticConfigGatewayInterface {
        return StaticConfigGateway(staticConfigAPI)
    }
}
