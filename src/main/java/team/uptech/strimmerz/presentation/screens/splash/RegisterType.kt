/*
 * Distinguishes email from phone registration, each carrying its own authed flag.
 */
package team.uptech.strimmerz.presentation.screens.splash

sealed class RegisterType {
    class Email(val authed: Boolean) : RegisterType()
    class Phone(val authed: Boolean) : RegisterType()
}
