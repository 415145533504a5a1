/*
 * Declares the Dagger component for the home area. It installs six modules, takes everything else
 * from AuthorizedComponent and injects the home activity and its fragments and views.
 * AuthorizedComponent is a dependency rather than a parent, so only the bindings it exposes
 * through its own provision methods are visible here. Bindings scoped @HomeScope live as long as
 * one HomeComponent instance.
 */
package team.uptech.strimmerz.di.authorized.home

import dagger.Component

import team.uptech.strimmerz.di.authorized.AuthorizedComponent
import team.uptech.strimmerz.di.authorized.about.ReferralModule
import team.uptech.strimmerz.di.authorized.inbox.InboxModule
import team.uptech.strimmerz.di.authorized.referral.ReferInfoModule
import team.uptech.strimmerz.di.authorized.static_config.StaticConfigModule
import team.uptech.strimmerz.presentation.in_app_purchases.BillingManagerInterface
import team.uptech.strimmerz.presentation.join_game.JoinGameFeatureInterface
import team.uptech.strimmerz.presentation.screens.about.SettingsFragment
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.presentation.screens.home.generic.HomeGenericTemplateContainerFragment
import team.uptech.strimmerz.presentation.screens.home.header.HeaderView
import team.uptech.strimmerz.presentation.screens.home.home.HomeViewFragment
import team.uptech.strimmerz.presentation.screens.home.profile.ProfileViewFragment
import team.uptech.strimmerz.presentation.screens.home.store.StoreViewFragment
import team.uptech.strimmerz.presentation.screens.inbox.InboxView
import team.uptech.strimmerz.presentation.screens.referral_code.EnterReferralCodeFragment
import team.uptech.strimmerz.presentation.screens.schedule.ScheduleFragment

@HomeScope
@Component(modules = [
    HomeModule::class,
    HomeViewsModule::class,
    ReferralModule::class,
    StaticConfigModule::class,
    ReferInfoModule::class,
    InboxModule::class
], dependencies = [
    AuthorizedComponent::class
])
interface HomeComponent {

    /**
     * Provision methods let anything holding the component, including components that depend on
     * it, obtain these two types directly.
     */
    fun billingManager(): BillingManagerInterface
    fun joinGameFeature(): JoinGameFeatureInterface

    fun inject(settings: SettingsFragment)
    fun inject(homeActivity: HomeActivity)
    fun inject(aboutView: HomeGenericTemplateContainerFragment)
    fun inject(headerView: HeaderView)
    fun inject(home: HomeViewFragment)
    fun inject(profile: ProfileViewFragment)
    fun inject(store: StoreViewFragment)
    fun inject(inboxView: InboxView)
    fun inject(enterReferralCodeFragment: EnterReferralCodeFragment)
    fun inject(schedule: ScheduleFragment)

}
