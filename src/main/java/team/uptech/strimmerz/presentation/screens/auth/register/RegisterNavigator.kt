/*
 * Declares the navigation the register presenter triggers once registration succeeds.
 */
package team.uptech.strimmerz.presentation.screens.auth.register

interface RegisterNavigator {
    fun goToVerifyCode(countryISO: String)
}
