/*
 * Provides the app-version check and the splash-contents gateway used at start-up.
 * AppVersionUseCase sits on an API-backed gateway, and SplashGateway combines the splash API with
 * stored user credentials. Its bindings use SplashScope, so it can only be installed in a
 * component that carries that scope, such as SplashComponent.
 */
package team.uptech.strimmerz.di.unauthorized.start_app

import dagger.Module
import dagger.Provides
import javax.inject.Named
import team.uptech.strimmerz.data.AppVersionGateway
import team.uptech.strimmerz.data.SplashGateway
import team.uptech.strimmerz.data.api.AppVersionsAPI
import team.uptech.strimmerz.data.api.SplashAPI
import team.uptech.strimmerz.di.unauthorized.splash.SplashScope
import team.uptech.strimmerz.domain.app_start.AppVersionGatewayInterface
import team.uptech.strimmerz.domain.app_start.AppVersionUseCase
import team.uptech.strimmerz.domain.auth.gateways.SplashGatewayInterface
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface

@Module
class StartAppModule {
    @SplashScope
    @Provides
    fun provideAppVersionGateway(appVersionsAPI: AppVersionsAPI): AppVersionGatewayInterface =
        AppVersionGateway(appVersionsAPI)

    @SplashScope
    @Provides
    fun provideAppVersionUseCase(
        appVersionGateway: AppVersionGatewayInterface,
        @Named("versionCode") versionCode: Int
    ): AppVersionUseCase = AppVersionUseCase(appVersionGateway, versionCode)

    @SplashScope
    @Provides
    fun provideSplashContentsGateway(
        splashAPI: SplashAPI,
        userCredentialsGatewayInterface: UserCredentialsGatewayInterface
    ): SplashGatewayInterface =
        SplashGateway(splashAPI, userCredentialsGatewayInterface)
}
