/*
 * Dagger component for SplashActivity that combines the splash and app-start modules on top of
 * UnauthorizedComponent. SplashModule takes constructor arguments, so its builder must be given an
 * instance.
 */
package team.uptech.strimmerz.di.unauthorized.splash

import dagger.Component
import team.uptech.strimmerz.di.unauthorized.UnauthorizedComponent
import team.uptech.strimmerz.di.unauthorized.start_app.StartAppModule
import team.uptech.strimmerz.presentation.screens.splash.SplashActivity

@SplashScope
@Component(dependencies = [UnauthorizedComponent::class], modules = [SplashModule::class, StartAppModule::class])
interface SplashComponent {
    fun inject(splashActivity: SplashActivity)
}
