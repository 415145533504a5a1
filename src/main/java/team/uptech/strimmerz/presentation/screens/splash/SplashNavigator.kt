/*
 * Declares where the splash screen can navigate: home, terms, privacy, registration by type, and
 * rules.
 */
package team.uptech.strimmerz.presentation.screens.splash

interface SplashNavigator {

    fun openHome()

    fun goToTerms()

    fun goToPrivacy()

    fun goToRegister(registerType: RegisterType)

    fun goToRules()
}
